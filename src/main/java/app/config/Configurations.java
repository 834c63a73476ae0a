/*
 * Holds the configuration store, loaded from its serialized file at construction, and runs two
 * repeating RxJava timers over it. The fetch timer requests the server configuration and passes
 * the response to ConfigSyncFunction, which saves it and emits on updates. The dump timer sends
 * locally recorded keys, and DumpSubscriber removes them once they are sent. The fetch and dump
 * result subscriptions act as in-flight flags: FetchPredicate and DumpPredicate skip ticks while
 * one is set. The timers are started by ConfigInitRunnable one second after construction.
 */
package app.config;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Single;

import android.util.Log;

import com.lanrevan.LanrevanUtils.ConfigUtils;
import com.lanrevan.LanrevanUtils.ModuleProgress;
import com.lanrevan.LanrevanUtils.NetworkUtils;
import com.lanrevan.LanrevanUtils.LanrevanUtilsSignals;
import com.lanrevan.LanrevanUtils.LanrevanUtilsConfig;

import common.SignalResult;
import common.Utils;

import base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONObject;

import storage.ConfigurationStore;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

public final class Configurations {

    public static Configurations instance = null;
    /**
     * Lazily creates the shared instance; the lock is taken only while it is still null, and the
     * second check stops two threads from both creating one.
     */
    public static Configurations getInstance() {
        if(Configurations.instance == null) {
            synchronized (Configurations.class) {
                if(Configurations.instance == null) {
                    Configurations.instance = new Configurations();
                }
            }
        }

        return Configurations.instance;
    }

    public final ConfigurationStore store;
    public Disposable fetchSubscription;
    public Disposable dumpSubscription;
    public Disposable fetchResultSubscription;

    public Disposable dumpResultSubscription;

    /**
     * Keys read with no stored value, waiting to be sent by the dump timer; guarded by valuesLock.
     */
    public final HashMap<String, String> values = new HashMap<>();
    public final ReentrantReadWriteLock valuesLock = new ReentrantReadWriteLock();
    /**
     * Emitted by ConfigSyncFunction after a new configuration is saved.
     */
    public final PublishSubject<Boolean> updates = PublishSubject.create();

    public Configurations() {
        final Configurations self = this;
        this.updates.subscribe(new DisposableObserver<Boolean>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Disposes and clears both timers so the schedule calls below build fresh ones,
                // reading intervals from the store that was just replaced.
                Disposable fetch = self.fetchSubscription;
                if (fetch != null && !fetch.isDisposed())
                    self.fetchSubscription.dispose();

                Disposable dump = self.dumpSubscription;
                if (dump != null && !dump.isDisposed())
                    self.dumpSubscription.dispose();

                self.fetchSubscription = null;
                self.dumpSubscription = null;

                self.scheduleFetch();
                self.scheduleDump();
            }
        });

        // Any failure, including a missing file, a bad cast or a null object (its persisted write
        // throws), falls back to a new empty store.
        ConfigurationStore c = null;
        try {
            File myFile = ConfigurationStore.getFile();
            try (FileInputStream stream = new FileInputStream(myFile);
                 ObjectInputStream inStream = new ObjectInputStream(stream)) {
                c = (ConfigurationStore) inStream.readObject();
            }

            // Only a store read back from disk is marked persisted, which is the condition for
            // fetching.
            c.persisted = true;
        } catch (Exception e) {
            c = new ConfigurationStore();
        }

        this.store = c;

        // The first timers start one second after construction, on the application handler.
        BaseApplication.applicationHandler.postDelayed(new ConfigInitRunnable(this), 1000L);
    }

    public final void scheduleFetch(){
        // A store that was never saved gets no fetch timer.
        if(!this.store.persisted)
            return;

        final Configurations self = this;

        final Disposable existing = this.fetchSubscription;
        // Does nothing while a fetch timer is already running, so repeated calls don't stack
        // timers.
        if (existing == null || existing.isDisposed()) {
            int initialInterval = ConfigUtils.getInteger(10, "LanrevanUtils.Configurations.Fetch.InitialInterval");
            int interval = ConfigUtils.getInteger(30, "LanrevanUtils.Configurations.Fetch.Interval");
            Log.i("NZ.Configurations", "Fetch initial interval is: " + initialInterval + ", timer interval set to --> " + interval);

            // With the defaults of 10 and 30 seconds, the first fetch runs at 10 s; the interval
            // is subscribed only after that, so later ticks come at 40 s, 70 s and so on, each
            // passing FetchPredicate first.
            Observable initialTimer = Observable.just(0L).delay(initialInterval, TimeUnit.SECONDS);
            Observable<Long> nonInitialTimer = Observable.interval(interval, TimeUnit.SECONDS);
            Predicate predicate = new FetchPredicate(this);

            Observable<Long> filtered = nonInitialTimer.filter(predicate);

            Observable timer = initialTimer.concatWith(filtered.subscribeOn(Schedulers.computation()));
            DisposableObserver<Long> fetchSub = new DisposableObserver<Long>() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Long aLong) {
                    Observable call = self.fetchConfigs();

                    DisposableObserver<ModuleProgress> result = new FetchSubscriber(self);
                    call.subscribe(result);
                    // Setting this marks a fetch as in flight, so FetchPredicate drops ticks until
                    // FetchSubscriber clears it.
                    self.fetchResultSubscription = result;
                }
            };

            timer.subscribe(fetchSub);
            this.fetchSubscription = fetchSub;
        }
    }

    public final void scheduleDump(){
        // Dumping is on unless the stored value is exactly "false"; see getBoolean.
        if(!this.getBoolean("LanrevanUtils.Configurations.Dump.Enabled"))
            return;

        final Configurations self = this;

        final Disposable existing = this.dumpSubscription;
        if (existing == null || existing.isDisposed()) {
            int interval = getInteger(30, "LanrevanUtils.Configurations.Dump.Interval");
            Log.i("NZ.Configurations", "Dump timer interval set to --> " + interval);

            // Unlike fetching there is no early tick: with the default of 30 the first dump
            // attempt is at 30 s.
            Observable<Long> nonInitialTimer = Observable.interval(interval, TimeUnit.SECONDS);
            Predicate predicate = new DumpPredicate(this);

            Observable<Long> filtered = nonInitialTimer.filter(predicate);

            Observable timer = filtered.subscribeOn(Schedulers.computation());
            Observer<Long> fetchSub = new Observer<Long>() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Long aLong) {
                    // Copies the pending keys under the read lock, so the send works on a snapshot
                    // and putValue can keep writing.
                    HashMap<String, String> dumpedValues = new HashMap<>();

                    self.valuesLock.readLock().lock();
                    if(self.values.size() > 0)
                        dumpedValues.putAll(self.values);
                    self.valuesLock.readLock().unlock();

                    Single call;
                    // An empty snapshot sends nothing and sets no result subscription, so the next
                    // tick simply tries again.
                    if(dumpedValues.size() > 0) {
                        try {
                            JSONObject toSend = new JSONObject();

                            JSONObject dumpedList = new JSONObject();
                            try {
                                for (HashMap.Entry<String, String> entry : dumpedValues.entrySet()) {
                                    dumpedList.put(entry.getKey(), entry.getValue());
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            // The request body has the form {"values": {key: value, ...}}.
                            toSend.put("values", dumpedList);

                            call = LanrevanUtilsSignals.sendConfigurationDump(toSend);
                        } catch (Exception eh) {
                            call = Single.error(eh);
                        }

                        // DumpSubscriber gets the same snapshot so it removes only the keys that
                        // were sent.
                        DisposableSingleObserver<SignalResult> result = new DumpSubscriber(self, dumpedValues);
                        call.subscribe(result);
                        self.dumpResultSubscription = result;
                    }
                }

                @Override
                public void onSubscribe(Disposable d) {
                    // The dump timer's handle is recorded here, where the Observer receives it,
                    // because a plain Observer returns no Disposable from subscribe.
                    self.dumpSubscription = d;
                }
            };

            timer.subscribe(fetchSub);
        }
    }

    /**
     * Records a key for the next dump; a later put for the same key overwrites the pending value.
     */
    public final void putValue(String key, String value){
        this.valuesLock.writeLock().lock();
        this.values.put(key, value);
        this.valuesLock.writeLock().unlock();
    }

    public final Observable fetchConfigs(){
        // Emits a progress item first, then GETs "configuration/<appId>" and flattens the response
        // through ConfigSyncFunction, which emits no items; the whole chain runs on the io
        // scheduler.
        Observable ret = Observable.just(new ModuleProgress("Fetching", "Configurations"));

        return ret.concatWith(NetworkUtils.getRequest(String.format(Locale.US, "configuration/%s", LanrevanUtilsConfig.getInstance().getConfig().appId)).toObservable()
                .flatMap(new ConfigSyncFunction(this))).subscribeOn(Schedulers.io());
    }

    public final boolean getBoolean(String key){
        // Defaults to true: only a stored "false" returns false.
        boolean ret = true;

        if(this.store != null) {
            ConfigUtils.getConfig();
            String val = this.store.getValue(key);

            if(Utils.isNotEmpty(val)) {
                try {
                    switch (val) {
                        case "true":
                            ret = true;
                            break;

                        case "false":
                            ret = false;
                            break;

                        default:
                            // Any other text, such as "FALSE" or "1", is logged and leaves the
                            // result true.
                            throw new Exception("cannot parse: " + val);
                    }
                }
                catch (Exception e){
                    Log.e("Configuration.bool", "Cannot parse value: " + val);
                }
            }
            else{
                // A key with no stored value is queued with its default "true" so the dump reports
                // it.
                this.putValue(key, "true");
            }
        }
        else{
            this.putValue(key, "true");
        }

        return ret;
    }

    public final Integer getInteger(Integer defaultValue, String key){
        // The default is returned unless the stored text parses as an int; "abc" is logged and
        // yields the default.
        Integer ret = defaultValue;

        if(this.store != null) {
            ConfigUtils.getConfig();
            String val = this.store.getValue(key);

            if(Utils.isNotEmpty(val)) {
                try {
                    ret = Integer.parseInt(val);
                } catch (Exception e) {
                    Log.e("Configuration.integer", "Cannot parse value: " + val);
                }
            }
            else{
                // A missing key is queued with its default, e.g. 30 becomes "30", for the next
                // dump.
                this.putValue(key, String.format(Locale.US, "%d", defaultValue));
            }
        }
        else{
            this.putValue(key, String.format(Locale.US, "%d", defaultValue));
        }

        return ret;
    }
}
