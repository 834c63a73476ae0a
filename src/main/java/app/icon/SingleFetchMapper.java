/*
 * Second lookup step for fetchResource. After the index has been resynchronized, it searches the
 * index again and either asks the manager to fetch the resource it finds or fails with an error
 * Single that names what was looked for. The value emitted by the sync is ignored.
 */
package app.icon;

import app.resources.Resource;
import app.resources.Resource.ResourceType;
import app.resources.ResourceException;
import app.resources.ResourceIndex;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

public final class SingleFetchMapper implements Function {
  public final ResourceManager hub;
  public final Long resourceId;
  public final String resourceName;
  public final ResourceType resourceType;

  @Override
  public Single apply(final Object diff) {

    final Single result;
    final Resource local;
    final Object name;
    final ResourceIndex index = this.hub.index;
    Long resourceId = this.resourceId;
    Resource resource = null;
    // The constructor always sets resourceId to null, so as constructed here the lookup goes by
    // name with ResourceType.Any.
    if(resourceId != null) {
      try {
        final long id = resourceId.longValue();
        resource = index.findById(id, false);
      }
      catch (ResourceException exc) {
        // treated as not found
      }
      name = resourceId;
    }
    else {
      try {
        resource = index.findByName(this.resourceName, ResourceType.Any, false);
      }
      catch (ResourceException exc2) {
        // treated as not found
      }

      name = this.resourceName;
    }

    local = resource;

    if(local != null) {
      result = this.hub.needResource(this.resourceType, local);
    }
    else {
      final StringBuilder b = new StringBuilder("fetch single: ");
      b.append(name);
      b.append(" even after new fetch was not found! ERROR!");
      // For the name "home" the message reads "fetch single: home even after new fetch was not
      // found! ERROR!".
      result = Single.error(new Exception(b.toString()));
    }

    return result;
  }

  public SingleFetchMapper(final ResourceManager hub, final String resourceName, final ResourceType resourceType) {
    this.hub = hub;
    this.resourceId = null;
    this.resourceName = resourceName;
    this.resourceType = resourceType;
  }
}
