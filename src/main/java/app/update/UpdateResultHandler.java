/*
 * One class serves four callback interfaces, and the type of target depends on which callback is
 * used. As a Function it decides from the startup JSON and the saved id whether an update dialog
 * is due. As a Consumer it posts an error to a ResourceManager, and as an ActivityResultCallback
 * it forwards a permission result. As a ScopeCallback it clears a Sentry transaction.
 */
package app.update;

import androidx.activity.result.ActivityResultCallback;

import app.icon.ResourceManager;
import app.resources.ResourceEvent;

import com.lanrevan.superdelivery.presentation.locationPermission.LocationPermissionManagerImpl;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import helpers.OptionalValue;

import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.ScopeCallback;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.Single;

public final class UpdateResultHandler implements Function, Consumer, ActivityResultCallback, ScopeCallback {

    public final Object target;

    public UpdateResultHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        LocationPermissionManagerImpl.onBackgroundPermissionResult((LocationPermissionManagerImpl) this.target, (Boolean) obj);
    }

    @Override
    public final void accept(Object obj) {
        ResourceManager resourceManager = (ResourceManager) this.target;
        Throwable error = (Throwable) obj;
        resourceManager.getClass();
        resourceManager.postEvent(new ResourceEvent(error));
    }

    @Override
    public final Object apply(Object obj) throws JSONException {
        Single result;
        UpdateChecker updateChecker = (UpdateChecker) this.target;
        JSONObject json = (JSONObject) obj;
        updateChecker.getClass();
        // A missing show key, or a missing showOnce key when show is true, makes getBoolean throw
        // JSONException, which escapes apply and fails the flatMapped Single.
        boolean show = json.getBoolean("show");
        if (!show) {
            result = Single.just(new OptionalValue<>(null));
        } else {
            int savedId = updateChecker.preferences.getInt("_LanrevanUtils_saveId_", -1);
            // A show-once update is skipped when an equal or higher id was saved on dismiss.
            // Example: a saved 7 skips id 7 but shows id 8, and the default -1 lets any id of 0 or
            // more through.
            if (json.getBoolean("showOnce") && savedId >= json.getInt("id")) {
                result = Single.just(new OptionalValue<>(null));
            } else {
                try {
                    UpdateModel updateModel = new UpdateModel(json);
                    result = Single.just(new OptionalValue<>(updateModel));
                } catch (Exception e) {
                    e.printStackTrace();
                    result = Single.error(new Exception("Could not create the UpdateModel for NZ CheckUpdates", e));
                }
            }
        }
        return result;
    }

    @Override
    public final void run(Scope holder) {
        ITransaction expected = (ITransaction) this.target;
        holder.withTransaction(transaction -> {
            // Compared by identity, so a different transaction already on the scope stays in
            // place.
            if (transaction == expected) {
                holder.clearTransaction();
            }
        });
    }
}
