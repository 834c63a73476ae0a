package app.icon;

import android.util.Log;

import com.lanrevan.LanrevanUtils.ModuleProgress;

import app.resources.Resource;
import app.resources.ResourceIndex;

/**
 * Delivers the resource to callback immediately when it is already ready, or otherwise from a()
 * when the observed stream completes.
 */
public final class ResourceReadyCheck extends s7.b_2 {
    public final ResourceManager manager;
    public final Resource resource;
    public final a7.n_2 callback;

    public ResourceReadyCheck(ResourceManager manager, Resource resource, m7.a_2.a_3 callback) {
        this.manager = manager;
        this.resource = resource;
        this.callback = callback;
    }

    @Override
    public final void onError(Throwable th) {
        ba.l_2.e(this.callback, th);
    }

    @Override
    public final void a() {
        ba.l_2.f(this.callback, this.resource);
    }

    @Override
    public final void e(Object obj) {
        Log.i("NZ.Resources", ((ModuleProgress) obj).toString());
    }

    @Override
    public final void b() {
        ResourceIndex index = this.manager.index;
        Resource resource = this.resource;
        boolean ready;
        // ready is read under the index lock, the same lock ResourceFileWriter holds while
        // committing a download.
        synchronized (index) {
            ready = resource.ready;
        }
        // an already ready resource is delivered right away
        if (ready) {
            ba.l_2.f(this.callback, resource);
            d();
        }
    }
}
