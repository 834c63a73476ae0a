/*
 * A closed set of events that a web socket connection can report. Five are connection states, and
 * each is a single shared instance. Four are message events that each carry a payload: a rider
 * status change, a new order summary, or an order update for a deletion or a status change.
 * Payload events are created new for each message and keep their value in a final field.
 */
package com.lanrevan.superdelivery.presentation.paging.pagingWebSocket;

import androidx.annotation.NonNull;

import com.lanrevan.superdelivery.core.entity.OrderSummary;
import com.lanrevan.superdelivery.core.entity.OrderUpdate;

public abstract class WebSocketStatus {

  /**
   * The private constructor limits subclasses to the nine nested classes, so no code outside this
   * class can add a status.
   */
  private WebSocketStatus() {}

  public static final class Stop extends WebSocketStatus {
    public static final Stop INSTANCE = new Stop();

    private Stop() {}
  }

  public static final class Connecting extends WebSocketStatus {
    public static final Connecting INSTANCE = new Connecting();

    private Connecting() {}
  }

  public static final class Connected extends WebSocketStatus {
    public static final Connected INSTANCE = new Connected();

    private Connected() {}
  }

  public static final class Reconnecting extends WebSocketStatus {
    public static final Reconnecting INSTANCE = new Reconnecting();

    private Reconnecting() {}
  }

  public static final class Error extends WebSocketStatus {
    public static final Error INSTANCE = new Error();

    private Error() {}
  }

  public static final class RiderStatusChanged extends WebSocketStatus {
    /**
     * Fully qualified because the nested class has the same simple name as the core entity it
     * wraps; inside this class, the short name would mean the nested type.
     */
    private final com.lanrevan.superdelivery.core.entity.RiderStatusChanged riderStatus;

    public RiderStatusChanged(@NonNull com.lanrevan.superdelivery.core.entity.RiderStatusChanged riderStatus) {
      this.riderStatus = riderStatus;
    }

    public com.lanrevan.superdelivery.core.entity.RiderStatusChanged getRiderStatus() {
      return riderStatus;
    }
  }

  /**
   * Carries a full OrderSummary, unlike the two order-update events, which carry only an
   * OrderUpdate.
   */
  public static final class OnNewOrder extends WebSocketStatus {
    private final OrderSummary orderSummary;

    public OnNewOrder(@NonNull OrderSummary orderSummary) {
      this.orderSummary = orderSummary;
    }

    public OrderSummary getOrderSummary() {
      return orderSummary;
    }
  }

  /**
   * OnOrderDeleted and OnOrderStatusChange hold the same OrderUpdate type, so only the event class
   * tells a deletion apart from a status change.
   */
  public static final class OnOrderDeleted extends WebSocketStatus {
    private final OrderUpdate orderUpdate;

    public OnOrderDeleted(@NonNull OrderUpdate orderUpdate) {
      this.orderUpdate = orderUpdate;
    }

    public OrderUpdate getOrderUpdate() {
      return orderUpdate;
    }
  }

  public static final class OnOrderStatusChange extends WebSocketStatus {
    private final OrderUpdate orderUpdate;

    public OnOrderStatusChange(@NonNull OrderUpdate orderUpdate) {
      this.orderUpdate = orderUpdate;
    }

    public OrderUpdate getOrderUpdate() {
      return orderUpdate;
    }
  }

  /**
   * Kotlin code reads the singletons as values, in when branches and in emits.
   * A static field with the class's name gives that form; a type position still names the class.
   */
  public static final Stop Stop = WebSocketStatus.Stop.INSTANCE;
  public static final Connecting Connecting = WebSocketStatus.Connecting.INSTANCE;
  public static final Connected Connected = WebSocketStatus.Connected.INSTANCE;
  public static final Reconnecting Reconnecting = WebSocketStatus.Reconnecting.INSTANCE;
  public static final Error Error = WebSocketStatus.Error.INSTANCE;
}
