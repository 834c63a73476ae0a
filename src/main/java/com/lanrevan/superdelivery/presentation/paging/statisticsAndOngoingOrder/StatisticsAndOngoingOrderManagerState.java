package com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder;

/**
 * A closed set of states. The private constructor limits subclasses to the nested singletons, so
 * compare against their INSTANCE values.
 */
public abstract class StatisticsAndOngoingOrderManagerState {
    private StatisticsAndOngoingOrderManagerState(){}

    public static final class Ok extends StatisticsAndOngoingOrderManagerState{
        public static final Ok INSTANCE = new Ok();
        private Ok(){}
    }

    public static final class Loading extends StatisticsAndOngoingOrderManagerState{
        public static final Loading INSTANCE = new Loading();
        private Loading(){}
    }

    /**
     * Kept apart from Loading so a next-page fetch can be told from a first load.
     */
    public static final class NextPageLoading extends StatisticsAndOngoingOrderManagerState{
        public static final NextPageLoading INSTANCE = new NextPageLoading();
        private NextPageLoading(){}
    }

    /**
     * Kotlin code reads the singletons as values, in when branches and in emits.
     * A static field with the class's name gives that form; a type position still names the class.
     */
    public static final Ok Ok = StatisticsAndOngoingOrderManagerState.Ok.INSTANCE;
    public static final Loading Loading = StatisticsAndOngoingOrderManagerState.Loading.INSTANCE;
    public static final NextPageLoading NextPageLoading = StatisticsAndOngoingOrderManagerState.NextPageLoading.INSTANCE;
}
