/*
 * Immutable bundle of the update checker, an Android context and the parsed update model, with no
 * logic of its own.
 */
package app.update;

import android.content.Context;

public final class UpdateCheckContext {
    public final Context context;
    public final UpdateModel model;
    public final UpdateChecker updater;

    public UpdateCheckContext(UpdateChecker updateChecker, Context context, UpdateModel updateModel) {
        this.updater = updateChecker;
        this.context = context;
        this.model = updateModel;
    }
}
