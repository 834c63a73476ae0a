/*
 * Runs one fetch cycle each time its Observable is subscribed. It requests the localization list
 * for the configured app key, expands the response into per-locale downloads through
 * LocalizationListParser, and feeds the results to an IndexSyncSubscriber bound to the same
 * emitter.
 */
package localization;

import com.lanrevan.LanrevanUtils.NetworkUtils;
import com.lanrevan.LanrevanUtils.LanrevanUtilsSignals;
import com.lanrevan.LanrevanUtils.LanrevanUtilsConfig;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.Locale;

import io.reactivex.rxjava3.core.ObservableOnSubscribe;


public final class LocalizationFetchAction implements ObservableOnSubscribe
{
    public final LocalizationManager manager;

    @Override
    public final void subscribe(ObservableEmitter sink) {
        LocalizationManager s = this.manager;
        try {
            // reading the field loads LanrevanUtilsSignals before the request is made
            int flags = LanrevanUtilsSignals.DEFAULT_FLAGS;
            // With app key abc the path becomes localization/abc. Locale.US keeps the formatting
            // independent of the device locale.
            Observable requests = NetworkUtils.getRequest(String.format(Locale.US, "localization/%s", LanrevanUtilsConfig.getInstance().getConfig().appKey)).toObservable().flatMap(new LocalizationListParser(s));
            final IndexSyncSubscriber subscriber = new IndexSyncSubscriber(s, sink);
            requests.subscribe(subscriber);
            // Because the subscriber is tied to the emitter, disposing the outer subscription also
            // cancels the inner request chain.
            sink.setDisposable(subscriber);
        }
        catch (Exception ex) {
            // An exception while building or subscribing the request ends the stream with an error
            // instead of escaping subscribe.
            sink.onError(ex);
        }
    }

    public LocalizationFetchAction(LocalizationManager manager) {
        this.manager = manager;
    }
}
