/*
 * A closed set of states for the paging flow. Five states carry no data, and each is exposed as
 * one shared instance. NewOrder carries the order that arrived. Consumers tell states apart by
 * type. Because each singleton is unique, an identity check against its INSTANCE also works.
 */
package com.lanrevan.superdelivery.presentation.paging.pagingManager;

import androidx.annotation.NonNull;

import com.lanrevan.superdelivery.core.entity.OrderSummary;

public abstract class PagingState {

  /**
   * The private constructor means only the nested classes can extend this type, so these six are
   * the whole set of states.
   */
  private PagingState() {}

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
   * The only state with a payload, so a new instance is created for each order instead of sharing
   * an INSTANCE.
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

  /**
   * Kotlin code reads the singletons as values, in when branches and in emits.
   * A static field with the class's name gives that form; a type position still names the class.
   */
  public static final Stop Stop = PagingState.Stop.INSTANCE;
  public static final Connecting Connecting = PagingState.Connecting.INSTANCE;
  public static final Connected Connected = PagingState.Connected.INSTANCE;
  public static final Reconnecting Reconnecting = PagingState.Reconnecting.INSTANCE;
  public static final Error Error = PagingState.Error.INSTANCE;
}
