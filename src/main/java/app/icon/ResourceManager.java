package app.icon;

import android.util.Log;

import com.lanrevan.LanrevanUtils.ModuleProgress;
import com.lanrevan.LanrevanUtils.NetworkEmitter;
import com.lanrevan.LanrevanUtils.NetworkUtils;
import com.lanrevan.LanrevanUtils.LanrevanUtilsConfig;
import com.lanrevan.LanrevanUtils.LanrevanUtilsSignals;

import app.config.LanrevanConfigurations;
import app.core.AppContext;
import app.network.ResponseMapper;
import app.resources.DownloadSession;
import app.resources.Resource;
import app.resources.ResourceEvent;
import app.resources.ResourceIndex;
import app.scheduler.FetchTickMapper;
import app.stream.ProgressStreamOperator;
import app.sync.IndexSyncMapper;
import app.update.UpdateResultHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Holds the resource index and fetches resources in the background.
 */
public final class ResourceManager {

    /**
     * postEvent is synchronized, so two threads never call events.e at once.
     */
    public final transient n8.b_2<ResourceEvent> events;
    public final ResourceIndex index;

    ////////////////////////////////////////////////////////////////
    /// SINGELTON STUFF

    public Integer tempFileCounter = 0;
    /**
     * Overwritten with a new observer on every timer tick, and cleared only when a fetch
     * completes.
     */
    public c7.b_2 subscription;
    /**
     * scheduleFetch starts a new timer only when this is null or its i() returns true.
     */
    public s7.b_2 timerSubscription;

    public static ResourceManager instance;

    /**
     * Loads resources.index from files/LanrevanUtils/Resources. Any failure, including a missing
     * file, falls back to an empty ResourceIndex that is not saved.
     */
    public ResourceManager() {
        // create index
        ResourceIndex index;
        try {
            File localFileStoragePath = new File(AppContext.applicationContext.getFilesDir(), "LanrevanUtils/Resources");
            if (!localFileStoragePath.exists())
                localFileStoragePath.mkdirs();
            File indexFile = new File(localFileStoragePath, "resources.index");

            FileInputStream f = new FileInputStream(indexFile);
            ObjectInputStream i = new ObjectInputStream(f);
            index = (ResourceIndex) i.readObject();
            i.close();
            f.close();
            // Only a loaded index counts as saved, and only then does the constructor schedule
            // fetching.
            index.saved = true;

            // Readiness is recomputed from the files on disk rather than taken from the stored
            // flag, so a missing or changed file is not ready.
            for (Resource r: index.resources) {
                boolean ready = r.verifyFile(r.computedHash, r.size, r.getFile());
                r.setReady(ready);
            }

        } catch (Exception e) {
            // either no existing index or could not load index
            index = new ResourceIndex();
        }
        this.index = index;

        events = new n8.b_2<>();

        // start periodic fetching in the background
        if (this.index.saved)
            scheduleFetch();
    }

    public static ResourceManager getInstance() {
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
        events.e(event);
    }

    /**
     * Safe to call repeatedly with respect to timers: it has no effect unless essentials are ready
     * and no timer is running.
     */
    public final void scheduleFetch() {
        int fetchInitialDelay;
        int fetchInterval;
        // if index is not saved we should not try anything yet
        if (!index.saved || !index.isEssentialReady())
            return;
        // if timer is not running reschedule
        if (timerSubscription == null || timerSubscription.i()) {
            // start a timer
            fetchInitialDelay = LanrevanConfigurations.getInstance().getInteger(10, "LanrevanUtils.Resources.Fetch.InitialInterval");
            fetchInterval = LanrevanConfigurations.getInstance().getInteger(30, "LanrevanUtils.Resources.Fetch.Interval");
            Log.i("NZ.Resources", "Fetch initial interval is: " + fetchInitialDelay + ", timer interval set to --> " + fetchInterval);
            m7.f_2 start = a7.m.e(0L);
            TimeUnit unit = TimeUnit.SECONDS;
            a7.l_2 scheduler = m8.a_2.a;
            if (unit == null) {
                throw new NullPointerException("unit is null");
            }
            if (scheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            a7.g_2 ticks = new m7.b_2<>(start, (long) fetchInitialDelay, unit, scheduler).h()
                    .g(new l7.k_2<>(a7.g_2.j(fetchInterval, unit), new FetchTickMapper(this)))
                    .m(scheduler);
            s7.b_2 timer = new s7.b_2() {
                @Override
                public final void e(Object obj) {
                    ResourceManager manager = ResourceManager.this;
                    // Each tick starts a new PREFERRED fetch without checking whether an earlier
                    // one is still running.
                    a7.e_2 fetch = manager.fetchResources(Resource.Priority.PREFERRED).m(m8.a_2.b).n(3);
                    a7.e_2 progress = new k7.n_2<>(fetch, new ProgressStreamOperator(0));
                    FetchCompletionObserver observer = new FetchCompletionObserver(manager);
                    progress.b(observer);
                    manager.subscription = observer;
                }

                // Completion and errors of the tick stream are ignored here.
                @Override
                public final void a() {
                }

                @Override
                public final void onError(Throwable th) {
                }
            };
            ticks.b(timer);
            // Stored so the next scheduleFetch sees a running timer and does not start a second
            // one.
            timerSubscription = timer;
        }
    }

    /**
     * Posts a start event, syncs the index, maps it to the resources to fetch for priority, then
     * downloads them.
     */
    public final l7.f_2 fetchResources(Resource.Priority priority) {
        postEvent(new ResourceEvent("Fetch started with prio = " + priority.toString()));
        l7.b_2 fetch = a7.g_2.k(new ModuleProgress("Fetching index for", "Resources"))
                .g(new m7.d_2<>(this.syncIndex(), new FetchListMapper(0, this, priority))
                        .h()
                        .i(new BatchCompletionMapper(this, priority)));
        l7.f_2 completed = new l7.f_2<>(fetch, g7.a_2.d, new FetchCompletedRunnable(this));
        return new l7.f_2<>(completed, new UpdateResultHandler(this), g7.a_2.c);
    }

    public final m7.j_2 syncIndex() {
        postEvent(new ResourceEvent("Index syncing started"));
        int signals = LanrevanUtilsSignals.DEFAULT_FLAGS;
        // The request path is "resources/" followed by the configured appId.
        m7.h_2 request = NetworkUtils.getRequest(String.format(Locale.US, "resources/%s",
                LanrevanUtilsConfig.getInstance().getConfig().appId));
        m7.g_2 response = new m7.g_2<>(request, new ResponseMapper());
        return new m7.g_2<>(response, new IndexSyncMapper(this))
                .g(5000L, TimeUnit.MILLISECONDS);
    }

    ////////////////////////////////////////////////////////////////
    /// Public API for using resources

    /**
     * Fetches the given resource and checks that it has the required type.
     *
     * @param requiredType the type the resource must have, or Any for every type
     * @param resource the resource that should be fetched
     */
    public final m7.d_2 needResource(Resource.ResourceType requiredType, Resource resource) {
        // The single resource is wrapped in a one-element list for NetworkEmitter.
        // DelegatingCallback then type-checks the result, so a mismatch yields a
        // ResourceException.
        ArrayList<Resource> resources = new ArrayList<>();
        resources.add(resource);
        m7.a_2 single = new m7.a_2<>(new NetworkEmitter(this, resources, resource, 1));
        ProgressStreamOperator operator = new ProgressStreamOperator();
        a7.e_2 flowable;
        if ((Object) single instanceof h7.b_2) {
            flowable = ((h7.b_2) (Object) single).c();
        } else {
            flowable = new m7.k_2<>(single);
        }
        k7.q_2 last = new k7.q_2<>(new k7.n_2<>(flowable, operator));
        return new m7.d_2<>(last, new DelegatingCallback(requiredType));
    }

    /**
     * One instance is shared by all requests of a batch. totalBytes is reset per request, while
     * downloadedBytes accumulates.
     */
    public final class DownloadProgress {
        public DownloadSession resource;
        public Integer downloadedBytes = 0;
        public Integer totalBytes = 0;
    }
}
