package app.update;

import adapters.FunctionAdapters;

import android.content.SharedPreferences;
import android.util.Log;

import app.config.LanrevanConfigurations;

import appcontext.AppContext;

import combiners.PairCombiner;

import com.microsoft.signalr.u_2;
import com.lanrevan.LanrevanUtils.NetworkUtils;
import com.lanrevan.LanrevanUtils.LanrevanUtilsConfig;
import com.lanrevan.LanrevanUtils.LanrevanUtilsSignals;

import completables.FinallyCompletable;

import disposables.DisposeHandle;

import helpers.EventFilter;
import helpers.EventHub;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import mappers.EventMapper;

import observers.StreamSubscriber;

import reactive.CompletableTask;
import reactive.SingleTaskSource;
import reactive.Stream;

import schedulers.SchedulerPool;

import singles.CreatedSingle;
import singles.FlatMapCompletable;
import singles.FlatMappedSingle;
import singles.ZippedSingle;

import streams.ConcatStream;
import streams.FilteredStream;
import streams.FirstElementTask;
import streams.MappedStream;

import subjects.EventSubject;

import ticks.TickMapper;

/**
 * This Class provides functionalities for checking updates.
 */
public final class UpdateChecker {
    /**
     * Observer of the latest check. It is cleared when that check ends and overwritten by each new
     * tick.
     */
    public DisposeHandle updateObserver;
    public final SharedPreferences preferences;
    public StreamSubscriber subscription;

    /**
     * volatile makes double-checked locking sound, so no thread sees a partly built instance.
     */
    public static volatile UpdateChecker instance;

    public UpdateChecker() {
        // Needs AppContext.applicationContext set before first use. Mode 0 is MODE_PRIVATE.
        this.preferences = AppContext.applicationContext.getSharedPreferences("LanrevanUtils_PREF", 0);
    }

    public static UpdateChecker getInstance() {
        if (instance == null) {
            synchronized (UpdateChecker.class) {
                if (instance == null) {
                    instance = new UpdateChecker();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing while a live subscription exists. After disposal, a call starts new polling.
     */
    public final void scheduleUpdateCheck() {
        StreamSubscriber current = this.subscription;
        if (current == null || current.isDisposed()) {
            // Values are in seconds. The interval stream starts only after the first tick, so the
            // defaults check at 5s, 305s, 605s and so on.
            int initialInterval = LanrevanConfigurations.getInstance().getInteger(5, "LanrevanUtils.CheckUpdate.InitialInterval");
            int interval = LanrevanConfigurations.getInstance().getInteger(300, "LanrevanUtils.CheckUpdate.Interval");
            Log.i("g6.j", "CheckUpdates initial interval is: " + initialInterval + " , normal interval set to --> " + interval);
            Stream first = Stream.of(0);
            TimeUnit unit = TimeUnit.SECONDS;
            // One tick after the initial delay, then one per interval
            ConcatStream ticks = Stream.concat(first.delay(initialInterval, unit), Stream.interval(interval, unit));
            TickMapper tickMapper = new TickMapper(this);

            // Ticks arrive on the background scheduler, and each one starts its own check without
            // waiting. A slow check can overlap the next one.
            Stream polling = new MappedStream<>(ticks, tickMapper).subscribeOn(SchedulerPool.background);
            StreamSubscriber subscriber = new StreamSubscriber() {
                @Override
                public final void onNext(Object s) {
                    Number tick = (Number) s;
                    UpdateChecker checker = UpdateChecker.this;
                    checker.getClass();
                    int flags = LanrevanUtilsSignals.DEFAULT_FLAGS;
                    // Locale.US keeps the path format independent of the device locale.
                    CreatedSingle request = NetworkUtils.getRequest(String.format(Locale.US, "startup/%s", LanrevanUtilsConfig.getInstance().getConfig().appId));
                    UpdateResultHandler resultHandler = new UpdateResultHandler(checker);

                    FlatMappedSingle updateResult = new FlatMappedSingle<>(request, resultHandler);

                    // A fresh filtered first-event task is built per tick, so each check waits for
                    // an event arriving after that tick.
                    EventSubject events = EventHub.instance.events;
                    EventMapper eventMapper = new EventMapper();
                    MappedStream mappedEvents = new MappedStream<>(events, eventMapper);
                    EventFilter eventFilter = new EventFilter(0);
                    FilteredStream filteredEvents = new FilteredStream<>(mappedEvents, eventFilter);
                    FirstElementTask firstEvent = new FirstElementTask<>(filteredEvents);

                    // Waits for both the startup check and the first matching event
                    PairCombiner combiner = new PairCombiner();
                    FunctionAdapters.PairZipper zipper = new FunctionAdapters.PairZipper<>(combiner);
                    SingleTaskSource[] sources = {updateResult, firstEvent};
                    ZippedSingle zipped = new ZippedSingle<>(zipper, sources);

                    u_2 resultMapper = new u_2(1, this);
                    FlatMapCompletable dialogTask = new FlatMapCompletable<>(zipped, resultMapper);

                    UpdateTaskHandler updateTaskHandler = new UpdateTaskHandler(checker);

                    // Wrapping with UpdateTaskHandler clears updateObserver however the dialog
                    // task ends.
                    CompletableTask subscribe = new FinallyCompletable(dialogTask, updateTaskHandler);

                    UpdateCheckObserver updateCheckObserver = new UpdateCheckObserver();

                    subscribe.subscribe(updateCheckObserver);
                    // Replaces the previous observer without disposing it, so an earlier check
                    // keeps running.
                    checker.updateObserver = updateCheckObserver;
                }

                @Override
                public final void onError(Throwable e) {
                }

                @Override
                public final void onComplete() {
                }
            };
            polling.subscribe(subscriber);

            this.subscription = subscriber;
        }

    }

}
