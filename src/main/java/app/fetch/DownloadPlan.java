package app.fetch;

import app.resources.DownloadSession;
import app.resources.Resource;

import com.lanrevan.LanrevanUtils.LanrevanUtilsConfig;
import com.lanrevan.LanrevanUtils.ResourceEmitter;

import java.util.Locale;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Opens one batch download for a list of resources: GET resources/{appId}/batch?ids=1,2,3.
 */
public final class DownloadPlan {

    private DownloadPlan() {
    }

    /** The session of the opened download, on the io scheduler. ids must not be empty. */
    public static Single<DownloadSession> build(Integer[] ids, Resource.Priority priority) {
        StringBuilder list = new StringBuilder();
        for (Integer id : ids) {
            if (list.length() > 0) list.append(',');
            list.append(id);
        }
        String path = String.format(Locale.US, "resources/%s/batch?ids=%s",
                LanrevanUtilsConfig.getInstance().getConfig().appId, list);
        return Single.<DownloadSession>create(new ResourceEmitter(path, priority)).subscribeOn(Schedulers.io());
    }
}
