package app.update;

import android.content.DialogInterface;
import android.content.SharedPreferences;




import io.reactivex.rxjava3.core.CompletableEmitter;

/**
 * Runs on every dismissal: cancel button, cancel from the update button, or dismissal through
 * disposal.
 */
public final class UpdateDismissListener implements DialogInterface.OnDismissListener {
    public final UpdateModel model;
    public final CompletableEmitter callback;
    public final UpdateChecker updater;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Remember the shown update so a one-time dialog is not repeated
        SharedPreferences.Editor editor = updater.preferences.edit();
        // apply() writes asynchronously. The stored id is what UpdateResultHandler compares with
        // "showOnce".
        editor.putInt("_LanrevanUtils_saveId_", model.id).apply();
        // Complete the emitter once, unless it was already disposed
        // It also disposes the handle set by UpdateDialogRunnable, which dismisses the dialog
        // (nothing more once it is dismissed).
        if (!this.callback.isDisposed()) {
            this.callback.onComplete();
        }
    }

    public UpdateDismissListener(UpdateChecker updateChecker, UpdateModel updateModel, CompletableEmitter callback) {
        this.updater = updateChecker;
        this.model = updateModel;
        this.callback = callback;
    }
}
