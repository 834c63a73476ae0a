package localization;

import com.lanrevan.LanrevanUtils.NetworkUtils;
import com.lanrevan.LanrevanUtils.LanrevanUtilsSignals;
import com.lanrevan.LanrevanUtils.UtilsConfig;

import dispatch.SinkEvents;

import helpers.HandleSlots;

import java.util.Locale;

import operators.SourceStream;

import reactive.EventStream;
import reactive.StreamSource;

public final class LocalizationFetchAction implements StreamSource
{
    public final LocalizationManager manager;

    @Override
    public final void produce(SourceStream.SourceSink sink) {
        LocalizationManager s = this.manager;
        try {
            // reading the field loads LanrevanUtilsSignals before the request is made
            int flags = LanrevanUtilsSignals.DEFAULT_FLAGS;
            // Locale.US keeps the path format independent of the device locale.
            EventStream requests = NetworkUtils.getRequest(String.format(Locale.US, "localization/%s", UtilsConfig.getInstance().getConfig().appKey)).toStream().flatMap(new LocalizationListParser(s));
            final IndexSyncSubscriber subscriber = new IndexSyncSubscriber(s, sink);
            requests.subscribe(subscriber);
            HandleSlots.attach(sink, subscriber);
        }
        catch (Exception ex) {
            // Failures while building the request go to sink instead of escaping produce.
            SinkEvents.error(sink, ex);
        }
    }

    public LocalizationFetchAction(LocalizationManager manager) {
        this.manager = manager;
    }
}
