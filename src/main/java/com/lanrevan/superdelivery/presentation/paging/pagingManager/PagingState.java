package com.lanrevan.superdelivery.presentation.paging.pagingManager;

import androidx.annotation.NonNull;

import com.lanrevan.superdelivery.core.entity.OrderSummary;

/**
 * Closed set of states: the private constructor lets only the nested classes extend it. Stateless
 * states are shared singletons.
 */
public abstract class PagingState {

  private PagingState() {}

  /**
   * Use INSTANCE; the private constructor allows no other instance, so identity checks work.
   */
  public static final class Stop extends PagingState {
    public static final Stop INSTANCE = new Stop();

    private Stop() {}
  }

  public static final class Connecting extends PagingState {
    public static final Connecting INSTANCE = new Connecting();

    private Connecting() {}
  }

  public static final class Connected extends PagingState {
    public static final Connected INSTANCE = new Connected();

    private Connected() {}
  }

  /**
   * The only state that carries data; a new instance is made for each order.
   */
  public static final class NewOrder extends PagingState {
    private final OrderSummary order;

    public NewOrder(@NonNull OrderSummary order) {
      this.order = order;
    }

    public OrderSummary getOrder() {
      return order;
    }
  }

  public static final class Reconnecting extends PagingState {
    public static final Reconnecting INSTANCE = new Reconnecting();

    private Reconnecting() {}
  }

  public static final class Error extends PagingState {
    public static final Error INSTANCE = new Error();

    private Error() {}
  }
}
