/*
 * When subscribed, builds a download plan from the ids of the given resources and feeds each
 * planned request to a DeepFetchSubscriber. That subscriber downloads into temp files, hashes with
 * MD5 and reports progress through this emitter. The DownloadProgress and MessageDigest made here
 * are shared by the subscriber and its file writers, so all downloads of one subscription use
 * them.
 */
package app.icon;

import com.microsoft.signalr.UpdateOrBatchMapper;

import java.security.MessageDigest;
import java.util.ArrayList;

import app.fetch.DownloadPlan;
import app.resources.Resource;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class ChecksumFetchSubscription implements ObservableOnSubscribe {
    public final ResourceManager manager;
    public final ArrayList resources;
    public final Resource.Priority callback;

    public ChecksumFetchSubscription(ResourceManager manager, Resource.Priority callback, ArrayList resources) {
        this.manager = manager;
        this.resources = resources;
        this.callback = callback;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        try {
            // Ids keep the list's order. BatchCompletionMapper creates this subscription only for
            // a non-empty list.
            ArrayList<Integer> ids = new ArrayList<>();
            for (Resource res : (ArrayList<Resource>) this.resources) {
                ids.add(res.id);
            }
            ResourceManager.DownloadProgress progress = manager.new DownloadProgress();
            // If MD5 is unavailable, getInstance throws. The catch below turns that into an error
            // on the emitter.
            MessageDigest digest = MessageDigest.getInstance("MD5");

            // The subscriber gets the emitter so its errors and its completion end this observable
            // directly.
            DeepFetchSubscriber subscriber = new DeepFetchSubscriber(manager, emitter, digest, progress, callback);

            // Generate another list setup order and dep bindings
            DownloadPlan.build(ids.toArray(new Integer[ids.size()]), callback)
                    .toObservable()
                    .flatMap(new UpdateOrBatchMapper(2, progress))
                    .subscribe(subscriber);

            // we need to make sure on completion or error observer unsubscribes!
            emitter.setDisposable(subscriber);
        } catch (Exception err) {
            // send to data sub error
            emitter.onError(err);
        }
    }
}
