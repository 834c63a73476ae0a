package common;

/**
 * The server's answer to a signal upload (a dump), as the dump observers see it; Result is what
 * the network layer emits.
 */
public interface SignalResponse {
}
