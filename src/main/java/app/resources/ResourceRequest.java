/*
 * Describes a byte range by offset and length, with its listener and an assignable delegate.
 */
package app.resources;

import listeners.Listener;
import loader.ResourceLoader;

public final class ResourceRequest
{
    public final Listener listener;
    public final Long length, offset;

    public Listener delegate;

    public ResourceRequest(Long offset, Long length, ResourceLoader.RequestListener l)

    {
        listener = l;
        this.length = length;
        this.offset = offset;
    }
}
