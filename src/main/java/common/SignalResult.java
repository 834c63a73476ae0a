package common;

/**
 * The result of a signal upload (a dump); Result is what the network layer emits.
 */
public interface SignalResult extends SignalResponse {
}
