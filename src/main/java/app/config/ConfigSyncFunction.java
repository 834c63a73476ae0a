/*
 * Handles a configuration response inside the fetch chain built by Configurations.fetchConfigs.
 * When the response checksum differs from the store's, it swaps in the new values, serializes the
 * whole store to its file and signals Configurations.updates so both timers restart. It returns an
 * empty Observable on success or when nothing changed, and an error Observable otherwise.
 */
package app.config;

import android.util.AtomicFile;
import android.util.Log;

import com.lanrevan.LanrevanUtils.JsonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import org.json.JSONObject;

import storage.ConfigurationStore;

public final class ConfigSyncFunction implements Function {

    public final Configurations owner;
    public ConfigSyncFunction(Configurations owner) {
        this.owner = owner;
    }

    /**
     * Applies this function to the given argument.
     *
     * @param t the function argument
     * @return the function result
     */
    @Override
    public Object apply(Object t) {
        Observable ret = null;
        JSONObject jsonObject = (JSONObject) t;

        try {
            // A response without "checksum" or "values" throws JSONException here, and the outer
            // catch turns it into an error Observable.
            String checksum = jsonObject.getString("checksum");
            String sChecksum = this.owner.store.checksum;

            if(!checksum.equals(sChecksum)) {
                HashMap<String, String> values = JsonUtils.toStringMap(jsonObject.getJSONObject("values"));

                // Readers of store.values share this lock, so the map is replaced as one step
                // under the write lock.
                this.owner.store.lock.writeLock().lock();
                this.owner.store.values = values;
                this.owner.store.lock.writeLock().unlock();

                // The checksum and values are already replaced in memory before the write below,
                // so even a failed write makes the next fetch with the same checksum log "no need
                // to sync".
                this.owner.store.checksum = checksum;

                // store here!
                AtomicFile sFile = null;
                boolean sWrite = false;
                FileOutputStream fos = null;
                try {
                    File myFile = ConfigurationStore.getFile();

                    // AtomicFile writes to a side file and swaps it in on finishWrite, so a
                    // failure partway leaves the previous store file intact.
                    sFile = new AtomicFile(myFile);
                    fos = sFile.startWrite();

                    ObjectOutputStream outStream = new ObjectOutputStream(fos);
                    outStream.writeObject(this.owner.store);
                    outStream.flush();

                    sFile.finishWrite(fos);
                    sWrite = true;

                    // Once persisted is true, ConfigInitRunnable and scheduleFetch will start
                    // fetching after the next launch.
                    this.owner.store.persisted = true;
                } catch (Exception e) {
                    if (sFile != null && fos != null)
                        sFile.failWrite(fos);
                }

                if(sWrite) {
                    // Restarts both timers, so new interval values from the fetched configuration
                    // take effect.
                    this.owner.updates.onNext(true);

                    ret = Observable.empty();
                }
                else {
                    Exception e = new Exception("sync failed!");
                    ret = Observable.error(e);
                }
            }
            else{
                Log.i("NZ.Configurations", "no need to sync");

                ret = Observable.empty();
            }
        }
        catch (Exception e){
            ret = Observable.error(e);
        }

        return ret;
    }
}
