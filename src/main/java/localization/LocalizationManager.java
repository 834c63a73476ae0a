/*
 * Holds the localization state: an index of downloaded locales read from a serialized file,
 * pending keys guarded by a read-write lock, and two timers. The fetch timer starts only when the
 * index counts as saved. Its ticks pass through EventFilter and start fetchLocalizations while no
 * fetch runs, and results flow back into the index and updateSubject. The dump timer uploads a
 * snapshot of pending keys, and PendingKeysRemover drops the keys the server acknowledged. A
 * configuration update disposes both timers and rebuilds them with the new settings.
 */
package localization;

import android.util.Log;

import app.config.Configurations;
import app.localization.Localization;
import app.localization.LocalizationIndex;

import com.microsoft.signalr.LocalizationDumpPredicate;
import com.lanrevan.LanrevanUtils.ModuleProgress;
import com.lanrevan.LanrevanUtils.LanrevanUtilsSignals;

import strings.StringUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.subjects.PublishSubject;

public final class LocalizationManager
{
    /**
     * Created lazily by getInstance.
     */
    public static LocalizationManager instance;

    /**
     * Assigned once in the constructor, either from the file or fresh. Its saved flag decides
     * whether fetching runs at all.
     */
    public final LocalizationIndex index;

    // dump:
    public final HashMap<String, Boolean> pendingKeys = new HashMap<>();
    /**
     * The dump timer takes the read lock to copy the keys; PendingKeysRemover takes the write lock
     * to remove them.
     */
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Holds the PendingKeysRemover of the upload in flight; the remover sets it back to null on
     * success or failure.
     */
    public Disposable dumpUploadSubscription;

    // localization:
    public Disposable fetchSubscription;

    // timers:
    public Disposable dumpTimerSubscription;
    /**
     * A null or disposed handle means no timer is running. The schedule methods build a timer only
     * in that state, so repeated calls don't stack timers.
     */
    public Disposable fetchTimerSubscription;

    // update subject
    public final PublishSubject<Localization> updateSubject = PublishSubject.create();

    // constructor:

    public LocalizationManager()
    {
        // Each configuration update tears down both timers and recreates them, so changed
        // intervals and the dump switch take effect.
        Configurations.getInstance().updates.subscribe(new DisposableObserver() {
            @Override
            public final void onNext(Object o)
            {
                if (fetchTimerSubscription != null && !fetchTimerSubscription.isDisposed())
                    fetchTimerSubscription.dispose();

                if (dumpTimerSubscription != null && !dumpTimerSubscription.isDisposed())
                    dumpTimerSubscription.dispose();

                // Clearing the handles makes both schedule methods treat the timers as absent and
                // build new ones.
                fetchTimerSubscription = null;
                dumpTimerSubscription = null;

                scheduleFetch();
                scheduleDump();
            }

            @Override
            public final void onComplete() {}

            @Override
            public final void onError(Throwable e) {}
        });

        LocalizationIndex i = null;
        FileInputStream fileStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            File indexFile = LocalizationIndex.indexFile();
            fileStream = new FileInputStream(indexFile);
            objectInputStream = new ObjectInputStream(fileStream);

            // Any failure here, such as a missing file or an incompatible class, falls into the
            // catch and yields a new empty index.
            i = (LocalizationIndex) objectInputStream.readObject();

            //set selected index
            if (StringUtils.isNotEmpty(i.currentKey))
                i.select(i.currentKey, false);

            objectInputStream.close();
            fileStream.close();

            // force save state
            i.saved = true;
        }
        catch (Exception e)
        {
            // Closing the object stream also closes the file stream beneath it, so only one close
            // is needed.
            try {
                if (objectInputStream != null) objectInputStream.close();
                else if (fileStream != null) fileStream.close();
            } catch (Exception ignored) {}
            i = new LocalizationIndex();
        }
        finally {
            // Both paths set i, so the final field is assigned exactly once.
            index = i;
        }

        // start working the crap
        if (index.saved) scheduleFetch();
        // Dumping starts whatever the index state is; scheduleDump checks its own configuration
        // switch.
        scheduleDump();
    }

    /**
     * Creation happens under the class lock. The inner check stops two threads that both saw null
     * from building two managers.
     */
    public static LocalizationManager getInstance() {
        if (instance == null) {
            synchronized (LocalizationManager.class) {
                if (instance == null)
                    instance = new LocalizationManager();
            }
        }
        return instance;
    }

    public final void scheduleDump()
    {
        // When the switch is off no timer is built, but a timer that is already running is not
        // stopped here.
        if (!Configurations.getInstance().getBoolean("LanrevanUtils.Localizations.Dump.Enabled"))
            return;
        else if (dumpTimerSubscription == null || dumpTimerSubscription.isDisposed())
        {
            // 30 sec interval by default:
            int interval = Configurations.getInstance().getInteger(30, "LanrevanUtils.Localizations.Dump.Interval");
            Log.i("j6.d", "Dump timer interval set to --> " + interval);

            // Each tick passes through LocalizationDumpPredicate before onNext runs.
            new ObservableFilter<>(
                    Observable.interval(
                            interval,
                            TimeUnit.SECONDS
                    ),
                    new LocalizationDumpPredicate(this)
            )
                    .subscribeOn(Schedulers.computation())
                    .subscribe(new Observer() {
                        @Override
                        public final void onSubscribe(Disposable handle) {
                            // The handle is kept so that disposing dumpTimerSubscription stops the
                            // interval.
                            dumpTimerSubscription = handle;
                        }

                        @Override
                        public final void onNext(Object o) {
                            Long dumpTimerTick = (Long) o;
                            ArrayList<String> keys = new ArrayList<>();
                            LocalizationManager s = LocalizationManager.this;

                            // Keys are copied under the read lock, so the upload works on a
                            // snapshot and keys added meanwhile wait for a later tick.
                            s.lock.readLock().lock();
                            if (s.pendingKeys.size() > 0) {
                                for (Map.Entry<String, Boolean> entry : s.pendingKeys.entrySet())
                                    keys.add(entry.getKey());
                            }
                            s.lock.readLock().unlock();

                            // An empty snapshot sends nothing on this tick.
                            if (keys.size() > 0) {
                                Single sendLocalizationDump;
                                try {
                                    JSONObject params = new JSONObject();
                                    JSONArray paramKeys = new JSONArray();

                                    for (int i = 0; i < keys.size(); i++)
                                        paramKeys.put(keys.get(i));

                                    params.put("values", paramKeys);
                                    sendLocalizationDump = LanrevanUtilsSignals.sendLocalizationDump(params);
                                }
                                catch (Exception ex) {
                                    // A failure while building the request becomes a failed
                                    // Single, so the remover still clears dumpUploadSubscription
                                    // and the keys stay pending.
                                    sendLocalizationDump = Single.error(ex);
                                }

                                // With pending keys a and b, both are sent under values and
                                // removed only after a successful response.
                                PendingKeysRemover r = new PendingKeysRemover(s, keys);
                                sendLocalizationDump.subscribe(r);
                                s.dumpUploadSubscription = r;
                            }
                        }

                        @Override
                        public final void onComplete() {}

                        @Override
                        public final void onError(Throwable th) {}
                    });
        }
    }

    public final void scheduleFetch() {
        // Without a saved index nothing is fetched; IndexSyncSubscriber calls this again after a
        // successful save.
        if (!index.saved)
            return;
        else if (fetchTimerSubscription == null || fetchTimerSubscription.isDisposed())
        {
            // default initial for 10 sec
            int initialInterval = Configurations.getInstance().getInteger(10, "LanrevanUtils.Localizations.Fetch.InitialInterval");
            // default timer for 30 sec
            int interval = Configurations.getInstance().getInteger(30, "LanrevanUtils.Localizations.Fetch.Interval");

            Log.i("j6.d", "Fetch initial interval is: " + initialInterval + ", timer interval set to --> " + interval);

            // One tick after initialInterval, then the interval starts once that tick completes.
            // With the defaults 10 and 30, checks fall at about 10, 40 and 70 seconds, each
            // filtered by EventFilter.
            Observable timer = new ObservableFilter<Long>(
                    Observable.just(0L).delay(initialInterval, TimeUnit.SECONDS),
                    new EventFilter(0, this)
            )
                    .concatWith(
                            new ObservableFilter<Long>(
                                    Observable.interval(
                                            interval,
                                            TimeUnit.SECONDS
                                    ),
                                    new EventFilter(0, this)
                            )
                                    .subscribeOn(Schedulers.computation())
                    );

            // Each tick that passes starts a new fetch. Its logger becomes fetchSubscription,
            // which EventFilter checks to skip ticks while that fetch runs.
            DisposableObserver timerSubscriber = new DisposableObserver() {
                @Override
                public final void onNext(Object o) {
                    Long fetchTimerTick = (Long) o;
                    LocalizationManager manager = LocalizationManager.this;
                    Observable fetch = manager.fetchLocalizations();
                    LocalizationLogger logger = new LocalizationLogger();
                    fetch.subscribe(logger);
                    manager.fetchSubscription = logger;
                }

                @Override public final void onComplete() {}

                @Override public final void onError(Throwable th) {}
            };
            timer.subscribe(timerSubscriber);
            // Disposing this handle stops both the delayed first tick and the following interval.
            fetchTimerSubscription = timerSubscriber;
        }
    }

    /**
     * Emits a Fetching progress first, and concatWith subscribes the fetch action only after that
     * item. subscribeOn(io) moves the network work off the caller's thread.
     */
    public final Observable fetchLocalizations()
    {
        // currently fetching / update, emit that on progress / complete!
        return Observable.just(new ModuleProgress("Fetching", "Localizations"))
                .concatWith(Observable.create(new LocalizationFetchAction(this)))
                .subscribeOn(Schedulers.io());
    }
}
