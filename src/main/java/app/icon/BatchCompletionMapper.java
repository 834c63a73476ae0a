/*
 * Turns the list of resources picked for a fetch into a progress stream. An empty list gives a
 * single "Completed." progress item. Any other list is handed to ChecksumFetchSubscription, which
 * downloads those resources. ResourceManager.fetchResources uses this as a flatMap step after the
 * fetch list is built.
 */
package app.icon;

import com.lanrevan.LanrevanUtils.ModuleProgress;

import app.resources.Resource;

import java.util.ArrayList;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

public final class BatchCompletionMapper implements Function {
    public final ResourceManager manager;
    public final Resource.Priority callback;

    public BatchCompletionMapper(ResourceManager manager, Resource.Priority callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final Object apply(Object obj) {
        ArrayList<Resource> finishedResources = (ArrayList) obj;
        Observable result;
        if (finishedResources.size() == 0) {
            result = Single.just(new ModuleProgress("Completed.", "")).toObservable();
        } else {
            result = Observable.create(new ChecksumFetchSubscription(this.manager, callback, finishedResources));
        }
        return result;
    }
}
