/*
 * Closed set of states for active orders from the web API; the private constructor means only the
 * nested classes can extend it. OK carries a list of order summaries. Error, Retry, Stop and
 * Waiting carry nothing and each exist once as INSTANCE, so callers can compare them by identity.
 */
package com.lanrevan.superdelivery.presentation.paging.activeOrderWebAPI;

import com.lanrevan.superdelivery.core.entity.OrderSummary;

import java.util.List;

public abstract class ActiveOrderWebAPIStatus {
    private ActiveOrderWebAPIStatus() {
    }

    public static final class Error extends ActiveOrderWebAPIStatus {
        public static final Error INSTANCE = new Error();

        private Error() {
            super();
        }
    }

    public static final class OK extends ActiveOrderWebAPIStatus {
        /**
         * The list is stored as passed, not copied, so changes the caller makes to it later show
         * through getData.
         */
        private final List<OrderSummary> data;

        public OK(List<OrderSummary> list) {
            super();
            this.data = list;
        }

        public final List<OrderSummary> getData() {
            return this.data;
        }
    }

    public static final class Retry extends ActiveOrderWebAPIStatus {
        public static final Retry INSTANCE = new Retry();

        private Retry() {
            super();
        }
    }

    public static final class Stop extends ActiveOrderWebAPIStatus {
        public static final Stop INSTANCE = new Stop();

        private Stop() {
            super();
        }
    }

    public static final class Waiting extends ActiveOrderWebAPIStatus {
        public static final Waiting INSTANCE = new Waiting();

        private Waiting() {
            super();
        }
    }

    /**
     * Kotlin code reads the singletons as values, in when branches and in emits.
     * A static field with the class's name gives that form; a type position still names the class.
     */
    public static final Error Error = ActiveOrderWebAPIStatus.Error.INSTANCE;
    /**
     * Each of these fields holds the same object as the nested class's INSTANCE, so either form
     * passes an identity check against the other.
     */
    public static final Retry Retry = ActiveOrderWebAPIStatus.Retry.INSTANCE;
    public static final Stop Stop = ActiveOrderWebAPIStatus.Stop.INSTANCE;
    public static final Waiting Waiting = ActiveOrderWebAPIStatus.Waiting.INSTANCE;
}
