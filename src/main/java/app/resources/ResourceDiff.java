/*
 * Collects the result of comparing resource sets: per-resource updates, additions, removals as
 * objects and as id–name pairs, and two change flags.
 */
package app.resources;

import java.util.ArrayList;

public final class ResourceDiff
{
    public final ArrayList<ResourceUpdate> updated = new ArrayList<>();

    public final ArrayList<Resource> added = new ArrayList<>();

    public final ArrayList<Resource> removed = new ArrayList<>();

    public final ArrayList<ResourceIdentity> removals = new ArrayList<>();

    public boolean resourcesChanged,
            indexChanged;
}
