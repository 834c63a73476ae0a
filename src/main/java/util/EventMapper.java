package util;

import app.resources.Resource;
import app.resources.ResourceEvent;
import app.resources.ResourceSlot;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * Kind 1 (the only one used): a resource event as a slot of the same kind, carrying the resource
 * it concerns (null for a removal).
 */
public final class EventMapper implements Function<ResourceEvent, ObservableSource<ResourceSlot>> {
    public final int kind;

    public EventMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public ObservableSource<ResourceSlot> apply(ResourceEvent event) {
        Resource resource = event.resource != null ? event.resource
                : event.update != null ? event.update.resource : null;
        return Observable.just(new ResourceSlot(event.kind, resource));
    }
}
