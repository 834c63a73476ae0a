/*
 * Pairs a resource with a set of ResourceChange values, such as updateFrom returns. ResourceEvent
 * prints both.
 */
package app.resources;

import java.util.EnumSet;

public final class ResourceUpdate
{
    public final EnumSet<Resource.ResourceChange> changes;
    public final Resource resource;


    public ResourceUpdate(Resource resource, EnumSet<Resource.ResourceChange> changes)
    {
        this.resource = resource;
        this.changes = changes;
    }

}
