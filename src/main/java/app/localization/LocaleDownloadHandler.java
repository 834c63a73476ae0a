/*
 * Turns a downloaded locale JSON into a saved Localization, and also serves as a filter predicate
 * and an activity-result callback for other screens, depending on which interface method is
 * called. apply replaces the Localization's values under its write lock, records the checksum,
 * serializes the whole object to the file from Localization.getFile, and returns a Single holding
 * either the object or an error. test blocks work while a previous subscription is still live and
 * otherwise defers to the app's active state. onActivityResult forwards the result to
 * CreateOrderFragment.
 */
package app.localization;

import io.reactivex.rxjava3.core.Single;

import android.util.AtomicFile;

import io.reactivex.rxjava3.disposables.Disposable;

import app.icon.ResourceManager;
import common.AppState;

import com.lanrevan.LanrevanUtils.JsonUtils;
import com.lanrevan.superdelivery.presentation.ui.screen.createOrder.CreateOrderFragment;

import io.reactivex.rxjava3.functions.Predicate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;
import io.reactivex.rxjava3.functions.Function;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Each method casts target to a different type (Localization, ResourceManager,
 * CreateOrderFragment), so calling a method whose type does not match target throws
 * ClassCastException.
 */
public final class LocaleDownloadHandler implements Function, Predicate, ActivityResultCallback {
    public final Object target;

    public LocaleDownloadHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object apply(Object jsonElement) {
        Localization this_ = (Localization) target;
        JSONObject object = (JSONObject) jsonElement;

        Exception exception;
        try {
            // A missing "values" or "checksum" key throws JSONException, which the outer catch
            // turns into an error Single.
            JSONObject localeValues = object.getJSONObject("values");
            HashMap<String, String> values = JsonUtils.toStringMap(localeValues);

            ReentrantReadWriteLock lock = this_.lock;
            // The new map is swapped in while the write lock is held, so the swap waits for any
            // thread holding the read lock.
            lock.writeLock().lock();
            this_.values = values;
            lock.writeLock().unlock();

            // This runs after the swap, so a reply without "checksum" leaves the new values in
            // memory but still yields an error.
            this_.checksum = object.getString("checksum");

            //-save to local file
            boolean w = false;

            File file = Localization.getFile(this_);

            AtomicFile atmF = null;
            FileOutputStream fs = null;
            try {
                atmF = new AtomicFile(file);

                // AtomicFile writes to a side file and only replaces the real file in finishWrite,
                // so a failure here leaves the previous locale file intact.
                fs = atmF.startWrite();
                ObjectOutputStream os = new ObjectOutputStream(fs);
                // The whole Localization is written, including its lock, values map and checksum.
                os.writeObject(this_);
                os.flush();

                atmF.finishWrite(fs);
                w = true;
            } catch (Exception e) {
                if (atmF != null && fs != null) {
                    atmF.failWrite(fs);
                }

                w = false;
            }

            if (w)
                return Single.just(this_);
            else
                return Single.error(new Throwable("could not write locale file"));

        } catch (Exception e) {
            exception = e;
        }
        // Reached only when the outer try threw; the write-failure path has already returned.
        exception.printStackTrace();
        return Single.error(exception);
    }

    @Override
    public boolean test(Object o) {
        ResourceManager this_ = (ResourceManager) target;
        Disposable subscription = this_.subscription;

        // While an earlier subscription is still running, items are filtered out so that work does
        // not overlap.
        if (subscription != null && !subscription.isDisposed())
            return false;

        return AppState.current.isActive();
    }

    @Override
    public void onActivityResult(Object o) {
        CreateOrderFragment.handleResult((CreateOrderFragment) this.target, (ActivityResult) o);
    }
}
