package app.sync;

import app.icon.ResourceManager;
import app.resources.Resource;
import app.resources.ResourceDiff;
import app.resources.ResourceEvent;
import app.resources.ResourceIdentity;
import app.resources.ResourceIndex;
import app.resources.ResourceUpdate;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.functions.Function;

/**
 * Brings the local index in line with the server's list of resources and tells what changed:
 * added holds new resources, removed the known ones whose file is missing or stale (not ready),
 * both to be downloaded; updated the changed descriptions; removals the resources the server no
 * longer lists, whose files are deleted. The index is saved when it changed or was never saved.
 */
public final class IndexSyncMapper implements Function<JSONArray, ResourceDiff> {
    public final ResourceManager manager;

    public IndexSyncMapper(ResourceManager manager) {
        this.manager = manager;
    }

    @Override
    public ResourceDiff apply(JSONArray items) throws JSONException {
        ResourceIndex index = manager.index;
        ResourceDiff diff = new ResourceDiff();
        ArrayList<ResourceEvent> events = new ArrayList<>();
        synchronized (index) {
            HashSet<Integer> listed = new HashSet<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                int id = item.getInt("id");
                listed.add(id);
                Resource known = null;
                for (Resource r : index.resources) {
                    if (r.id == id) {
                        known = r;
                        break;
                    }
                }
                if (known == null) {
                    Resource added = new Resource(item);
                    index.resources.add(added);
                    diff.added.add(added);
                    diff.indexChanged = true;
                    continue;
                }
                EnumSet<Resource.ResourceChange> changes = known.updateFrom(item);
                if (!changes.contains(Resource.ResourceChange.UPTODATE)) {
                    ResourceUpdate update = new ResourceUpdate(known, changes);
                    diff.updated.add(update);
                    events.add(new ResourceEvent(update));
                    diff.indexChanged = true;
                }
                if (!known.ready) diff.removed.add(known);
            }
            for (Iterator<Resource> it = index.resources.iterator(); it.hasNext(); ) {
                Resource r = it.next();
                if (listed.contains(r.id)) continue;
                it.remove();
                r.delete();
                ResourceIdentity identity = new ResourceIdentity(r.id, r.name);
                diff.removals.add(identity);
                events.add(new ResourceEvent(identity));
                diff.indexChanged = true;
            }
            diff.resourcesChanged = !diff.added.isEmpty() || !diff.removed.isEmpty();
            if (diff.indexChanged || !index.saved) index.save();
        }
        // Posted outside the index lock, as ResourceFileWriter does.
        for (ResourceEvent event : events) manager.postEvent(event);
        return diff;
    }
}
