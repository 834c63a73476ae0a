/*
 * Observer that turns a fetch progress stream into a Single result for one resource. Progress
 * items are logged, completion delivers the resource, and errors pass through. onStart first reads
 * the ready flag under the index lock. If the resource is already ready, it succeeds and disposes
 * at once, so no download progress is observed.
 */
package app.icon;

import android.util.Log;

import com.lanrevan.LanrevanUtils.ModuleProgress;

import app.resources.Resource;
import app.resources.ResourceIndex;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.observers.DisposableObserver;

public final class ResourceReadyCheck extends DisposableObserver {
    public final ResourceManager manager;
    public final Resource resource;
    public final SingleEmitter callback;

    public ResourceReadyCheck(ResourceManager manager, Resource resource, SingleEmitter callback) {
        this.manager = manager;
        this.resource = resource;
        this.callback = callback;
    }

    @Override
    public final void onError(Throwable th) {
        this.callback.onError(th);
    }

    @Override
    public final void onComplete() {
        // If onStart already succeeded, this observer is disposed, and a second onSuccess on the
        // SingleEmitter has no effect.
        this.callback.onSuccess(this.resource);
    }

    @Override
    public final void onNext(Object obj) {
        Log.i("NZ.Resources", ((ModuleProgress) obj).toString());
    }

    @Override
    public final void onStart() {
        ResourceIndex index = this.manager.index;
        Resource resource = this.resource;
        boolean ready;
        // Locking the index matches ResourceFileWriter, which installs resources under the same
        // lock, so the flag is not read halfway through an install.
        synchronized (index) {
            ready = resource.ready;
        }
        // an already ready resource is delivered right away
        if (ready) {
            this.callback.onSuccess(resource);
            dispose();
        }
    }
}
