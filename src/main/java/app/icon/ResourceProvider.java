/*
 * Looks up icon resources in the ResourceManager's index and, where needed, turns a lookup into a
 * Single fetch. fetchResource returns the resource directly when it is indexed and ready, and asks
 * the manager to fetch it when it is indexed but not ready. Otherwise it resynchronizes the index
 * and retries the lookup through SingleFetchMapper. The lazily created instance subscribes a
 * logger to manager events when it is constructed.
 */
package app.icon;

import app.resources.Resource;
import app.resources.Resource.ResourceType;
import app.resources.ResourceEvent;
import app.resources.ResourceException;
import app.resources.ResourceIndex;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class ResourceProvider  {
  public static ResourceProvider instance;

  /**
   * The name is looked up with ResourceType.Any; resourceType is only passed on to needResource
   * and SingleFetchMapper.
   */
  public static Single fetchResource(final String resourceName, final ResourceType resourceType) {

    final Single result;
    ResourceManager hub = ResourceManager.getInstance();
    if (resourceName != null) {
      ResourceIndex index = hub.index;
      Resource local = null;

      try {
        local = index.findByName(resourceName, ResourceType.Any, false);
      }
      catch (ResourceException exc2) {
        // treated as not found on the index
      }

      if (local != null) {
        final boolean ready;
        // ready is read while holding the index's lock.
        synchronized (index) {
          ready = local.ready;
        }
        if (!ready) result = hub.needResource(resourceType, local);
        else result = Single.just(local);
      }
      else {
        hub.postEvent(new ResourceEvent("fetch single: " + resourceName + " .. was not found on the index. trying to fetch again...."));
        final Single syncObservable = hub.syncIndex();

        final SingleFetchMapper mapper = new SingleFetchMapper(hub, resourceName, resourceType);
        result = syncObservable.flatMap(mapper);
      }
    }
    else {
      // A null name yields an error Single rather than throwing.
      result = Single.error(new Exception("called _fetch with both params = null."));
    }

    return result;
  }

  public static ResourceProvider getInstance() {
    if(instance == null) {
      // Double-checked creation, locked on ResourceManager.class; the first call also starts the
      // event logger from the constructor.
      synchronized (ResourceManager.class) {
        if(instance == null) {
          instance = new ResourceProvider();
        }
      }
    }
    return instance;
  }
  /**
   * Unlike fetchResource, this passes true as the last argument and lets ResourceException reach
   * the caller; callers treat a null result as not found.
   */
  public static Resource findResource(final String name, final ResourceType type) throws ResourceException {
      final Resource resource;
      final ResourceManager hub = ResourceManager.getInstance();

      resource = hub.index.findByName(name, type, true);

      return resource;
  }
  public ResourceProvider() {
      final Observable list = ResourceManager.getInstance().events;
      final Scheduler scheduler = Schedulers.computation();
      final Observable listener = list.subscribeOn(scheduler);
      listener.subscribe(new ResourceProviderLogger());
  }
}
