package com.lanrevan.superdelivery.presentation.paging.pagingWebAPI;

import androidx.annotation.NonNull;

import com.lanrevan.superdelivery.core.entity.OrderSummary;

import java.util.List;

/**
 * Result states of a web API fetch. The private constructor keeps the set closed.
 */
public abstract class PagingWebAPIStatus {

  private PagingWebAPIStatus() {}

  public static final class Stop extends PagingWebAPIStatus {
    public static final Stop INSTANCE = new Stop();

    private Stop() {}
  }

  public static final class Waiting extends PagingWebAPIStatus {
    public static final Waiting INSTANCE = new Waiting();

    private Waiting() {}
  }

  /**
   * Shared singleton; compare by identity or type.
   */
  public static final class Retry extends PagingWebAPIStatus {
    public static final Retry INSTANCE = new Retry();

    private Retry() {}
  }

  public static final class Error extends PagingWebAPIStatus {
    public static final Error INSTANCE = new Error();

    private Error() {}
  }

  /**
   * The only state that holds data: the fetched orders.
   */
  public static final class OK extends PagingWebAPIStatus {
    private final List<OrderSummary> data;

    /**
     * Keeps the given list itself, not a copy, so later changes to it show through getData.
     */
    public OK(@NonNull List<OrderSummary> data) {
      this.data = data;
    }

    public List<OrderSummary> getData() {
      return data;
    }
  }

  /**
   * Kotlin code reads the singletons as values, in when branches and in emits.
   * A static field with the class's name gives that form; a type position still names the class.
   */
  public static final Stop Stop = PagingWebAPIStatus.Stop.INSTANCE;
  public static final Waiting Waiting = PagingWebAPIStatus.Waiting.INSTANCE;
  public static final Retry Retry = PagingWebAPIStatus.Retry.INSTANCE;
  public static final Error Error = PagingWebAPIStatus.Error.INSTANCE;
}
