/*
 * Click handler for the update dialog's positive button. With a non-empty updateAction it opens
 * that URI through an ACTION_VIEW intent and leaves the dialog open. Otherwise it cancels the
 * dialog, which also dismisses it and fires the dialog's dismiss listener.
 */
package app.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import strings.StringUtils;

public final class UpdateLinkClickListener implements View.OnClickListener {
    public final UpdateModel model;
    public final Context context;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        if (StringUtils.isNotEmpty(this.model.updateAction)) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.model.updateAction));
            this.context.startActivity(intent);
        } else {
            dialog.cancel();
        }
    }

    public UpdateLinkClickListener(UpdateModel updateModel, Context context, AlertDialog alertDialog) {
        this.model = updateModel;
        this.context = context;
        this.dialog = alertDialog;
    }

}
