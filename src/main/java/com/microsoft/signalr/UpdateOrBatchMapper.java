package com.microsoft.signalr;

import app.icon.ResourceManager;
import app.resources.DownloadSession;
import app.update.UpdateChecker;
import app.update.UpdateDialogRunnable;
import app.update.UpdateModelHolder;
import app.update.UpdateTaskHandler;

import common.Utils;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

/**
 * Two mappers in one class, chosen by kind. 1: an update check's result to the dialog task (done
 * at once when there is no update); target is the UpdateChecker. 2: an opened batch download to
 * the stream of its resource requests; target is the batch's DownloadProgress, which gets the
 * session.
 */
public final class UpdateOrBatchMapper implements Function {
    public final int kind;
    public final Object target;

    public UpdateOrBatchMapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object value) {
        if (kind == 1) {
            UpdateChecker checker = (UpdateChecker) target;
            UpdateModelHolder holder = (UpdateModelHolder) value;
            if (holder.model == null) return Completable.complete();
            return Completable.create(emitter ->
                    Utils.runOnMainThread(new UpdateDialogRunnable(checker, holder.context, holder.model, emitter)));
        }
        DownloadSession session = (DownloadSession) value;
        ((ResourceManager.DownloadProgress) target).resource = session;
        return Observable.create(new UpdateTaskHandler(session));
    }
}
