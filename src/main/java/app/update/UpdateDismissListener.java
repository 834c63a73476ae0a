package app.update;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import completables.CreateCompletable;

import disposables.DisposeHandle;

import disposal.DisposeState;

import reactive.CompletionEmitter;

/**
 * Runs on every dismissal: cancel button, cancel from the update button, or hiding through
 * disposal.
 */
public final class UpdateDismissListener implements DialogInterface.OnDismissListener {
    public final UpdateModel model;
    public final CompletionEmitter callback;
    public final UpdateChecker updater;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Remember the shown update so a one-time dialog is not repeated
        SharedPreferences.Editor editor = updater.preferences.edit();
        // apply() writes asynchronously. The stored id is what UpdateResultHandler compares with
        // "showOnce".
        editor.putInt("_LanrevanUtils_saveId_", model.id).apply();
        // Complete the emitter once, unless it was already disposed
        CreateCompletable.Emitter emitter = (CreateCompletable.Emitter) this.callback;
        Object current = emitter.get();
        DisposeState disposed = DisposeState.DISPOSED;
        if (current != disposed) {
            // getAndSet lets exactly one caller complete, even if disposal races with the check
            // above.
            DisposeHandle previous = emitter.getAndSet(disposed);
            if (previous != disposed) {
                try {
                    emitter.downstream.onComplete();
                } finally {
                    // Disposed in finally so it runs even if downstream throws. Here it is the
                    // handle from UpdateDialogRunnable, which hides the dialog.
                    if (previous != null) {
                        previous.dispose();
                    }
                }
            }
        }
    }

    public UpdateDismissListener(UpdateChecker updateChecker, UpdateModel updateModel, CompletionEmitter callback) {
        this.updater = updateChecker;
        this.model = updateModel;
        this.callback = callback;
    }
}
