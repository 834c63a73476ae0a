package handlers;

import app.resources.Resource;
import app.resources.ResourceSlot;

import io.reactivex.rxjava3.functions.Function;

/**
 * A fetched resource as a slot of kind RESOURCE (2, the ResourceEvent kind).
 */
public final class SlotMapper implements Function<Resource, ResourceSlot> {

    @Override
    public ResourceSlot apply(Resource resource) {
        return new ResourceSlot(2, resource);
    }
}
