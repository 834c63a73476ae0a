/*
 * Turns a ResourceDiff into the list of resources to fetch for one priority. Resources from both
 * the added and the removed lists are kept when their priority level is at or below the requested
 * level. They are de-duplicated, sorted, announced as a ResourceEvent on the hub and emitted as a
 * Single. The hub and priority are stored untyped and cast in apply, so the constructor's
 * arguments must be a ResourceManager and a Priority.
 */
package app.icon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.resources.Resource;
import app.resources.Resource.Priority;
import app.resources.ResourceDiff;
import app.resources.ResourceEvent;

import strings.StringUtils;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

public final class FetchListMapper implements Function {
    public final Object hub;
    public final Object query;

    @Override
    public Single apply(Object o) {
      final Priority priority = (Priority) this.query;
      final ResourceDiff diff = (ResourceDiff) o;
      ArrayList<Resource> localList = new ArrayList<>();

      List<Resource> list = diff.added;
      Iterator iterator = list.iterator();
      while (iterator.hasNext()) {
        Resource resource = (Resource) iterator.next();

        // The level comparison is inclusive: with a query level of 2, resources at levels 0, 1 and
        // 2 pass and level 3 is dropped; contains relies on Resource equality to skip a resource
        // listed twice.
        if (resource.priority.level <= priority.level && !localList.contains(resource)) {
          localList.add(resource);
        }
      }

      List<Resource> list3 = diff.removed;
      Iterator removedIterator = list3.iterator();
      while (removedIterator.hasNext()) {
        Resource resource = (Resource) removedIterator.next();

        // The same filter is applied to removed entries, so a resource that appears in both lists
        // is kept once.
        if (resource.priority.level <= priority.level && !localList.contains(resource)) {
          localList.add(resource);
        }
      }
      Collections.sort(localList, new ResourcePriorityComparator());

      String names = "";
      for (Resource resource : (ArrayList<Resource>) localList) {
        // Each id is followed by a comma, so ids 3 and 7 give "3,7," with a trailing comma.
        names = StringUtils.builder(names).append(resource.id).append(",").toString();
      }

      final StringBuilder b = new StringBuilder("Determined Resources [");
      b.append(priority.toString());
      b.append("] ");
      // An empty selection is logged as "none" instead of leaving the tail empty.
      if (names.length() <= 0) names = "none";
      b.append(names);
      ((ResourceManager)this.hub).postEvent(new ResourceEvent(b.toString()));
      return Single.just(localList);
    }

  /**
   * The variant argument is not stored.
   */
  public FetchListMapper(int variant, Object hub, Object query) {
    this.hub = hub;
    this.query = query;
  }
}
