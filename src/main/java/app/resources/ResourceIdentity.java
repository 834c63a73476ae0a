/*
 * An id and name pair fixed at construction, used for removals.
 */
package app.resources;

public final class ResourceIdentity
{
    public final Integer id;
    public final String name;

    public ResourceIdentity(Integer id, String name)
    {
        this.id = id;
        this.name = name;
    }
}
