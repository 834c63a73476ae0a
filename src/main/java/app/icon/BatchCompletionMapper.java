package app.icon;

import com.lanrevan.LanrevanUtils.ModuleProgress;

import app.resources.Resource;

import java.util.ArrayList;

import l7.c_2;

/**
 * Maps the resources still to be fetched for one priority to the next stage, which is either a
 * completion item or a checksum download.
 */
public final class BatchCompletionMapper implements e7.d_2 {
    public final ResourceManager manager;
    public final Resource.Priority callback;

    public BatchCompletionMapper(ResourceManager manager, Resource.Priority callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final Object apply(Object obj) {
        ArrayList<Resource> finishedResources = (ArrayList) obj;
        a7.g_2 result;
        // An empty list starts no download. It yields a single "Completed." progress item instead.
        if (finishedResources.size() == 0) {
            result = a7.m.e(new ModuleProgress("Completed.", "")).h();
        } else {
            result = new c_2<>(new ChecksumFetchSubscription(this.manager, callback, finishedResources));
        }
        return result;
    }
}
