package app.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.TextView;

import completables.CreateCompletable;

import disposal.CancelHandle;
import disposal.DisposeState;

import functions.Canceller;

import helpers.StringChecks;

import reactive.CompletionEmitter;

/**
 * Shows the update dialog and ties it to a completable emitter. AlertDialog needs a thread with a
 * Looper.
 */
public final class UpdateDialogRunnable implements Runnable {
    public final UpdateModel model;
    public final Context context;
    public final UpdateChecker updater;
    public final CompletionEmitter callback;

    @Override
    public final void run() {
        Context context = this.context;
        UpdateModel updateModel = this.model;
        CompletionEmitter callback = this.callback;
        UpdateChecker updater = this.updater;
        updater.getClass();
        try {
            // Not cancelable, so only the buttons end it. The null positive listener is replaced
            // below once the button exists.
            AlertDialog dialog = new AlertDialog.Builder(context).setTitle(updateModel.title).setMessage(updateModel.text).setCancelable(false).setNegativeButton(updateModel.cancelButtonText, new UpdateDialogClickListener(0, updateModel)).setPositiveButton(updateModel.updateButtonText, (DialogInterface.OnClickListener)null).setOnDismissListener(new UpdateDismissListener(updater, updateModel, callback)).show();

            // Hide the dialog when the emitter is disposed
            Canceller canceller = dialog::hide;
            CreateCompletable.Emitter emitter = (CreateCompletable.Emitter) callback;
            DisposeState.set(emitter, new CancelHandle(canceller));

            // getButton returns a button only after show(). -1 is BUTTON_POSITIVE, and setting its
            // click listener directly stops a click from dismissing the dialog.
            TextView positiveButton = dialog.getButton(-1);
            positiveButton.setOnClickListener(new UpdateLinkClickListener(updateModel, context, dialog));

            String headerColor = updateModel.headerColor;
            // An empty colour falls back to black. An unparsable one makes parseColor throw after
            // the dialog is already shown.
            if (!StringChecks.isNotEmpty(headerColor)) {
                headerColor = "#000000";
            }
            positiveButton.setTextColor(Color.parseColor(headerColor));

        } catch (Exception e) {
            // Any failure goes to the emitter as an error instead of being thrown.
            e.printStackTrace();
            ((CreateCompletable.Emitter)callback).onError(e);
        }
    }

    public UpdateDialogRunnable(UpdateChecker updateChecker, Context context, UpdateModel updateModel, CreateCompletable.Emitter emitter) {
        this.updater = updateChecker;
        this.context = context;
        this.model = updateModel;
        this.callback = emitter;
    }
}
