/*
 * Pairs a resource with an integer position, both fixed at construction.
 */
package app.resources;

public final class ResourceSlot
{
    public final int index;
    public final Resource resource;

    public ResourceSlot(int index, Resource resource)
    {
        this.index = index;
        this.resource = resource;
    }
}
