package com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.statisticsAndOngoingOrderRepository;

/**
 * Mirrors StatisticsAndOngoingOrderManagerState case for case but is a distinct type, so each
 * state has to be mapped explicitly, not cast.
 */
public abstract class StatisticsAndOngoingOrderRepositoryState {
    private StatisticsAndOngoingOrderRepositoryState(){}

    public static final class Ok extends StatisticsAndOngoingOrderRepositoryState{
        public static final Ok INSTANCE = new Ok();
        private Ok(){}
    }

    public static final class Loading extends StatisticsAndOngoingOrderRepositoryState{
        public static final Loading INSTANCE = new Loading();
        private Loading(){}
    }

    public static final class NextPageLoading extends StatisticsAndOngoingOrderRepositoryState{
        public static final NextPageLoading INSTANCE = new NextPageLoading();
        private NextPageLoading(){}
    }

    /**
     * Kotlin code reads the singletons as values, in when branches and in emits.
     * A static field with the class's name gives that form; a type position still names the class.
     */
    public static final Ok Ok = StatisticsAndOngoingOrderRepositoryState.Ok.INSTANCE;
    public static final Loading Loading = StatisticsAndOngoingOrderRepositoryState.Loading.INSTANCE;
    public static final NextPageLoading NextPageLoading = StatisticsAndOngoingOrderRepositoryState.NextPageLoading.INSTANCE;
}
