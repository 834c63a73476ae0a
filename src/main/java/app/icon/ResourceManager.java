/*
 * Singleton that holds the persisted resource index, an event subject and the background fetch
 * machinery. Construction loads the serialized index and re-checks each resource file. If the
 * index loaded, a timer starts that first waits an initial delay, then repeatedly triggers
 * fetchResources at PREFERRED priority. fetchResources emits progress while it syncs the index,
 * builds the fetch list and deep-fetches through BatchCompletionMapper and
 * ChecksumFetchSubscription, posting events along the way. needResource is the entry point for
 * fetching and type-checking one resource.
 */
package app.icon;

import android.util.Log;

import com.lanrevan.LanrevanUtils.ModuleProgress;
import com.lanrevan.LanrevanUtils.NetworkEmitter;
import com.lanrevan.LanrevanUtils.NetworkUtils;
import com.lanrevan.LanrevanUtils.LanrevanUtilsConfig;
import com.lanrevan.LanrevanUtils.LanrevanUtilsSignals;

import app.config.Configurations;
import base.BaseApplication;
import app.network.ResponseMapper;
import app.resources.DownloadSession;
import app.resources.Resource;
import app.resources.ResourceEvent;
import app.resources.ResourceIndex;
import app.localization.LocaleDownloadHandler;
import app.stream.ProgressStreamOperator;
import app.sync.IndexSyncMapper;
import app.update.UpdateResultHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.fuseable.FuseToFlowable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Holds the resource index and fetches resources in the background.
 */
public final class ResourceManager {

    /**
     * A PublishSubject, so subscribers receive only events posted after they subscribe.
     */
    public final transient PublishSubject<ResourceEvent> events;
    public final ResourceIndex index;

    ////////////////////////////////////////////////////////////////
    /// SINGELTON STUFF

    public Integer tempFileCounter = 0;
    /**
     * Holds the observer of the newest periodic fetch. FetchCompletionObserver disposes it, and
     * clears it when the fetch completes.
     */
    public Disposable subscription;
    /**
     * scheduleFetch starts a new timer only while this is null or disposed, so repeated calls do
     * not stack timers.
     */
    public DisposableObserver timerSubscription;

    public static ResourceManager instance;

    /**
     * Loads resources.index from files/LanrevanUtils/Resources. Any failure, including a missing
     * file, falls back to an empty ResourceIndex that is not saved.
     */
    public ResourceManager() {
        // create index
        ResourceIndex index;
        try {
            File localFileStoragePath = new File(BaseApplication.applicationContext.getFilesDir(), "LanrevanUtils/Resources");
            if (!localFileStoragePath.exists())
                localFileStoragePath.mkdirs();
            File indexFile = new File(localFileStoragePath, "resources.index");

            // A missing index file throws here and ends up in the catch below, which gives an
            // empty index.
            FileInputStream f = new FileInputStream(indexFile);
            try {
                ObjectInputStream i = new ObjectInputStream(f);
                try {
                    index = (ResourceIndex) i.readObject();
                } finally {
                    i.close();
                }
            } finally {
                f.close();
            }
            // Only a loaded index is marked saved, and scheduleFetch does nothing unless it is.
            index.saved = true;

            for (Resource r: index.resources) {
                // Each ready flag is recomputed from the file on disk against the stored hash and
                // size, so a changed or missing file is marked not ready.
                boolean ready = r.verifyFile(r.computedHash, r.size, r.getFile());
                r.setReady(ready);
            }

        } catch (Exception e) {
            // either no existing index or could not load index
            index = new ResourceIndex();
        }
        this.index = index;

        events = PublishSubject.create();

        // start periodic fetching in the background
        if (this.index.saved)
            scheduleFetch();
    }

    public static ResourceManager getInstance() {
        // The second null check inside the lock keeps two threads that both passed the first check
        // from creating two managers.
        if (instance == null) {
            synchronized (ResourceManager.class) {
                if (instance == null)
                    instance = new ResourceManager();
            }
        }
        return instance;
    }

    ////////////////////////////////////////////////////////////////
    /// lifecycle

    public final synchronized void postEvent(ResourceEvent event) {
        // The method is synchronized so onNext calls from different threads never overlap, as a
        // Subject requires.
        events.onNext(event);
    }

    /**
     * Starts the periodic fetch timer only when the index is saved, the essential resources are
     * ready and no live timer exists. Otherwise it returns without doing anything.
     */
    public final void scheduleFetch() {
        int fetchInitialDelay;
        int fetchInterval;
        // if index is not saved we should not try anything yet
        if (!index.saved || !index.isEssentialReady())
            return;
        // if timer is not running reschedule
        if (timerSubscription == null || timerSubscription.isDisposed()) {
            // start a timer
            fetchInitialDelay = Configurations.getInstance().getInteger(10, "LanrevanUtils.Resources.Fetch.InitialInterval");
            // Both values are in seconds. With 10 and 30, the first tick comes 10 seconds after
            // subscription and later ticks come at 40, 70 and so on, because the interval starts
            // only after the first tick.
            fetchInterval = Configurations.getInstance().getInteger(30, "LanrevanUtils.Resources.Fetch.Interval");
            Log.i("NZ.Resources", "Fetch initial interval is: " + fetchInitialDelay + ", timer interval set to --> " + fetchInterval);
            Single start = Single.just(0L);
            TimeUnit unit = TimeUnit.SECONDS;
            Scheduler scheduler = Schedulers.computation();
            if (unit == null) {
                throw new NullPointerException("unit is null");
            }
            if (scheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            // Only the interval ticks pass through the LocaleDownloadHandler filter. The first
            // delayed tick always triggers a fetch.
            Observable ticks = start.delay((long) fetchInitialDelay, unit, scheduler).toObservable()
                    .concatWith(Observable.interval(fetchInterval, unit).filter(new LocaleDownloadHandler(this)))
                    .subscribeOn(scheduler);
            DisposableObserver timer = new DisposableObserver() {
                @Override
                public final void onNext(Object obj) {
                    ResourceManager manager = ResourceManager.this;
                    // Each tick starts an independent fetch on the io scheduler, with buffered
                    // backpressure and retries decided by ProgressStreamOperator.
                    Flowable fetch = manager.fetchResources(Resource.Priority.PREFERRED).subscribeOn(Schedulers.io()).toFlowable(BackpressureStrategy.BUFFER);
                    Flowable progress = fetch.retryWhen(new ProgressStreamOperator(0));
                    FetchCompletionObserver observer = new FetchCompletionObserver(manager);
                    progress.subscribe(observer);
                    // The stored reference is replaced by the newest observer without disposing
                    // the one before it.
                    manager.subscription = observer;
                }

                @Override
                public final void onComplete() {
                }

                @Override
                public final void onError(Throwable th) {
                }
            };
            ticks.subscribe(timer);
            timerSubscription = timer;
        }
    }

    public final Observable fetchResources(Resource.Priority priority) {
        // The returned stream first emits a "Fetching index for Resources" progress item, then
        // syncs the index, builds the fetch list for this priority and downloads it. Completion
        // posts a fetch completed event, and errors go to UpdateResultHandler.
        postEvent(new ResourceEvent("Fetch started with prio = " + priority.toString()));
        Observable fetch = Observable.just(new ModuleProgress("Fetching index for", "Resources"))
                .concatWith(this.syncIndex().flatMap(new FetchListMapper(0, this, priority))
                        .toObservable()
                        .flatMap(new BatchCompletionMapper(this, priority)));
        Observable completed = fetch.doOnComplete(new FetchCompletedRunnable(this));
        return completed.doOnError(new UpdateResultHandler(this));
    }

    public final Single syncIndex() {
        postEvent(new ResourceEvent("Index syncing started"));
        int signals = LanrevanUtilsSignals.DEFAULT_FLAGS;
        // Locale.US keeps the formatted request path, resources/ followed by the app id,
        // independent of the device locale.
        Single request = NetworkUtils.getRequest(String.format(Locale.US, "resources/%s",
                LanrevanUtilsConfig.getInstance().getConfig().appId));
        Single response = request.map(new ResponseMapper());
        // The 5000 ms timeout covers the request and both mapping steps. If no index arrives in
        // time, the Single fails with a TimeoutException.
        return response.map(new IndexSyncMapper(this))
                .timeout(5000L, TimeUnit.MILLISECONDS);
    }

    ////////////////////////////////////////////////////////////////
    /// Public API for using resources

    /**
     * Fetches the given resource and checks that it has the required type.
     *
     * @param requiredType the type the resource must have, or Any for every type
     * @param resource the resource that should be fetched
     */
    public final Single needResource(Resource.ResourceType requiredType, Resource resource) {
        ArrayList<Resource> resources = new ArrayList<>();
        resources.add(resource);
        // NetworkEmitter gets a one-element list together with the resource itself.
        Single single = Single.create(new NetworkEmitter(this, resources, resource, 1));
        ProgressStreamOperator operator = new ProgressStreamOperator();
        Flowable flowable;
        // The Single is turned into a Flowable so retryWhen with ProgressStreamOperator can be
        // applied. singleOrError then turns it back into a Single.
        if ((Object) single instanceof FuseToFlowable) {
            flowable = ((FuseToFlowable) (Object) single).fuseToFlowable();
        } else {
            flowable = single.toFlowable();
        }
        Single last = flowable.retryWhen(operator).singleOrError();
        return last.flatMap(new DelegatingCallback(requiredType));
    }

    /**
     * Counters shared by DeepFetchSubscriber and ResourceFileWriter for one fetch subscription.
     * They are Integer, so counts above 2147483647 bytes overflow.
     */
    public final class DownloadProgress {
        public DownloadSession resource;
        public Integer downloadedBytes = 0;
        public Integer totalBytes = 0;
    }
}
