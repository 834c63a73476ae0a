/*
 * Polls a startup endpoint on a timer and checks whether an update is due. scheduleUpdateCheck
 * starts the polling stream unless a live one exists. Each tick fetches the startup JSON and turns
 * it into an optional UpdateModel through UpdateResultHandler. It then waits for a matching app
 * event and hands both results to UpdateOrBatchMapper. The observer of that per-tick check is kept
 * in updateObserver until UpdateTaskHandler clears it.
 */
package app.update;

import io.reactivex.rxjava3.internal.functions.Functions;

import android.content.SharedPreferences;
import android.util.Log;

import app.config.Configurations;

import base.BaseApplication;

import combiners.PairCombiner;

import com.microsoft.signalr.UpdateOrBatchMapper;
import com.lanrevan.LanrevanUtils.NetworkUtils;
import com.lanrevan.LanrevanUtils.LanrevanUtilsConfig;
import com.lanrevan.LanrevanUtils.LanrevanUtilsSignals;


import io.reactivex.rxjava3.disposables.Disposable;

import helpers.EventFilter;
import helpers.EventHub;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import mappers.EventMapper;

import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;


import io.reactivex.rxjava3.subjects.PublishSubject;

import ticks.TickMapper;

/**
 * This Class provides functionalities for checking updates.
 */
public final class UpdateChecker {
    /**
     * Observer of the check started by the latest tick; UpdateTaskHandler sets it back to null
     * once that check ends or is disposed.
     */
    public Disposable updateObserver;
    public final SharedPreferences preferences;
    /**
     * Polling observer; while it is non-null and not disposed, scheduleUpdateCheck does nothing,
     * so repeated calls don't stack polling streams.
     */
    public DisposableObserver subscription;

    public static volatile UpdateChecker instance;

    public UpdateChecker() {
        // Needs BaseApplication.applicationContext set before first use. Mode 0 is MODE_PRIVATE.
        this.preferences = BaseApplication.applicationContext.getSharedPreferences("LanrevanUtils_PREF", 0);
    }

    /**
     * Double-checked locking: the volatile field publishes a fully built instance to other
     * threads, and the lock lets only one thread create it.
     */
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

    public final void scheduleUpdateCheck() {
        DisposableObserver current = this.subscription;
        if (current == null || current.isDisposed()) {
            // Both values are seconds read from Configurations, with 5 and 300 passed alongside
            // the keys. Example: with 5 and 300, ticks fire about 5 s after subscribing, then at
            // 305 s, 605 s and so on, because interval starts counting only after the delayed
            // first tick completes.
            int initialInterval = Configurations.getInstance().getInteger(5, "LanrevanUtils.CheckUpdate.InitialInterval");
            int interval = Configurations.getInstance().getInteger(300, "LanrevanUtils.CheckUpdate.Interval");
            Log.i("g6.j", "CheckUpdates initial interval is: " + initialInterval + " , normal interval set to --> " + interval);
            Observable first = Observable.just(0);
            TimeUnit unit = TimeUnit.SECONDS;
            // One tick after the initial delay, then one per interval
            Observable ticks = Observable.concat(first.delay(initialInterval, unit), Observable.interval(interval, unit));
            TickMapper tickMapper = new TickMapper(this);

            // Subscribed on the computation scheduler, so onNext below runs off the main thread.
            Observable polling = ticks.map(tickMapper).subscribeOn(Schedulers.computation());
            DisposableObserver subscriber = new DisposableObserver() {
                @Override
                public final void onNext(Object s) {
                    Number tick = (Number) s;
                    UpdateChecker checker = UpdateChecker.this;
                    int flags = LanrevanUtilsSignals.DEFAULT_FLAGS;
                    Single request = NetworkUtils.getRequest(String.format(Locale.US, "startup/%s", LanrevanUtilsConfig.getInstance().getConfig().appId));
                    UpdateResultHandler resultHandler = new UpdateResultHandler(checker);

                    // apply yields an empty or filled OptionalValue, or an error Single when the
                    // model can't be built.
                    Single updateResult = request.flatMap(resultHandler);

                    // A fresh filtered first-event task is built per tick, so each check waits for
                    // the activity in front at that tick (the latest event) or the next one to resume.
                    Observable events = EventHub.instance.events;
                    EventMapper eventMapper = new EventMapper();
                    Observable mappedEvents = events.map(eventMapper);
                    EventFilter eventFilter = new EventFilter(0);
                    Observable filteredEvents = mappedEvents.filter(eventFilter);
                    Single firstEvent = filteredEvents.firstOrError();

                    // Waits for both the startup check and the first matching event
                    PairCombiner combiner = new PairCombiner();
                    Function zipper = Functions.toFunction(combiner);
                    SingleSource[] sources = {updateResult, firstEvent};
                    // If either source fails, the zip fails and disposes the other, so the mapper
                    // step never runs.
                    Single zipped = Single.zipArray(zipper, sources);

                    UpdateOrBatchMapper resultMapper = new UpdateOrBatchMapper(1, checker);
                    Completable dialogTask = zipped.flatMapCompletable(resultMapper);

                    UpdateTaskHandler updateTaskHandler = new UpdateTaskHandler(checker);

                    // doFinally runs UpdateTaskHandler on completion, error or disposal, which
                    // nulls updateObserver.
                    Completable subscribe = dialogTask.doFinally(updateTaskHandler);

                    UpdateCheckObserver updateCheckObserver = new UpdateCheckObserver();

                    subscribe.subscribe(updateCheckObserver);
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
