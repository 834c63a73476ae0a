/*
 * Shows the update dialog for one UpdateModel and ties it to a CompletableEmitter. The dismiss
 * listener completes the emitter, and disposing the emitter dismisses the dialog. The dialog is
 * not cancelable, so back presses and outside touches don't close it. Any exception while building
 * it is printed and passed to the emitter as an error.
 */
package app.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.TextView;



import io.reactivex.rxjava3.functions.Cancellable;

import strings.StringUtils;

import io.reactivex.rxjava3.core.CompletableEmitter;

public final class UpdateDialogRunnable implements Runnable {
    public final UpdateModel model;
    public final Context context;
    public final UpdateChecker updater;
    public final CompletableEmitter callback;

    @Override
    public final void run() {
        Context context = this.context;
        UpdateModel updateModel = this.model;
        CompletableEmitter callback = this.callback;
        UpdateChecker updater = this.updater;
        updater.getClass();
        try {
            AlertDialog dialog = new AlertDialog.Builder(context).setTitle(updateModel.title).setMessage(updateModel.text).setCancelable(false).setNegativeButton(updateModel.cancelButtonText, new UpdateDialogClickListener(0, updateModel)).setPositiveButton(updateModel.updateButtonText, (DialogInterface.OnClickListener)null).setOnDismissListener(new UpdateDismissListener(updater, updateModel, callback)).show();

            // Dismiss the dialog when the emitter is disposed
            Cancellable canceller = dialog::dismiss;
            callback.setCancellable(canceller);

            // -1 is DialogInterface.BUTTON_POSITIVE. Its listener was null at build time and is
            // set here after show(), so a tap runs UpdateLinkClickListener without the dialog's
            // automatic dismiss.
            TextView positiveButton = dialog.getButton(-1);
            positiveButton.setOnClickListener(new UpdateLinkClickListener(updateModel, context, dialog));

            String headerColor = updateModel.headerColor;
            if (!StringUtils.isNotEmpty(headerColor)) {
                headerColor = "#000000";
            }
            // Color.parseColor throws on a malformed value. The catch then calls onError, which
            // runs the cancellable and so dismisses the dialog that is already showing.
            positiveButton.setTextColor(Color.parseColor(headerColor));

        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(e);
        }
    }

    public UpdateDialogRunnable(UpdateChecker updateChecker, Context context, UpdateModel updateModel, CompletableEmitter emitter) {
        this.updater = updateChecker;
        this.context = context;
        this.model = updateModel;
        this.callback = emitter;
    }
}
