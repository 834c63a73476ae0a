/*
 * Icon view that takes its icon bytes and default fill color from named icon resources. loadIcon
 * shows an installed resource at once, or subscribes a SingleIconSubscriber to a fetch. With
 * asyncLoading set, setIcon(String) instead subscribes an IconSubscriber to the fetch followed by
 * resource events for the same name, so later updates keep reaching the view. iconName remembers
 * the last requested name so that repeat requests are skipped, and each new request disposes the
 * previous subscription of its kind.
 */
package app.icon;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.Size;

import java.lang.ref.WeakReference;

import app.resources.Resource;
import app.resources.Resource.ResourceType;
import app.resources.ResourceException;

import handlers.SlotMapper;
import localization.EventFilter;
import util.EventMapper;
import common.Utils;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class ResourceIconView extends IconView2 {
  public static final int DEFAULT_VALUE = 0;

  public String iconName;

  public SingleIconSubscriber singleSubscriber;
  public boolean asyncLoading = false;

  public IconSubscriber resourceSubscriber;

  /**
   * Derives the default fill from the resource's color attribute, read while holding the
   * resource's lock. A leading # is dropped; 8 characters go through Utils.parseColor, and 6
   * characters are rebuilt as #RRGGBB for Color.parseColor. Any other length, an empty value or a
   * parse failure leaves opaque black.
   */
  private void setDefaultFillColor(Resource resource) {
    String fillColor;
    synchronized (resource) {
      fillColor = (String) resource.attributes.get("color");
    }
    boolean fillSet = false;
    if(Utils.isNotEmpty(fillColor)) {
      if (fillColor.charAt(0) == '#') {
        fillColor = fillColor.substring(1);
      }

      try {
        if (fillColor.length() == 8) {
          final int colorValue = Utils.parseColor(fillColor);
          this.setDefaultFillColor(colorValue);
          fillSet = true;
        }
        else if (fillColor.length() == 6) {
          fillColor = "#" + fillColor.toUpperCase();
          final int colorValue = Color.parseColor(fillColor);
          this.setDefaultFillColor(colorValue);
          fillSet = true;
        }
      }
      catch (Exception ex) {
        Log.e("NZResourceIcon", "Cannot parse value the default color on the NCS for this icon" + resource);
      }
    }
    if(!fillSet) this.setDefaultFillColor(0xFF000000);
  }

  @Override
  public final byte[] decodeDefaultIcon() {
    // Prefers an installed placeholder icon resource; if it is missing or the lookup throws, the
    // hard-coded icon from IconView2 is used.
    try {
      final Resource resource = ResourceProvider.getInstance().findResource("NZIconPlaceholder", ResourceType.Icon);
      if (resource != null) return resource.readBytes();
      else return super.decodeDefaultIcon();
    }
    catch (ResourceException ex) {
      Log.e("NZResourceIcon", "could not find NZIconPlaceholder! falling back to the default hardcoded NZIcon's placeholder");
      ex.printStackTrace();
    }

    return super.decodeDefaultIcon();
  }

  /**
   * Synchronized on the view, so concurrent calls cannot interleave the dispose-and-replace of
   * singleSubscriber. A null name only disposes the pending fetch and then returns at the
   * empty-name check.
   */
  public final synchronized void loadIcon(String resourceName) {
    // no icon requested
    if (resourceName == null) {
      // unsubscribe from fetch
      if (this.singleSubscriber != null && !this.singleSubscriber.isDisposed())
        this.singleSubscriber.dispose();
    }

    // nothing to load for an empty name.
    if (!Utils.isNotEmpty(resourceName)) return;

    // trying to set the same icon over again?
    if ((this.iconName != null) && this.iconName.equals(resourceName))
      return;

    // unsubscribe from fetch
    if (this.singleSubscriber != null && !this.singleSubscriber.isDisposed()) this.singleSubscriber.dispose();

    try {
      final Resource resource = ResourceProvider.getInstance().findResource(resourceName, ResourceType.Icon);
      // applyResource runs on the calling thread here, while the fetch path hands its result to
      // the main thread through SingleIconSubscriber.
      if (resource != null) {
        // the icon is already installed. display it without subscription.
        this.applyResource(resource);
      }
      else {
        // the icon is not installed.
        // add to list of icons to be fetched.
        final Single request = ResourceProvider.getInstance().fetchResource(resourceName, ResourceType.Icon);
        final SingleIconSubscriber sub = new SingleIconSubscriber(this);
        request.subscribe(sub);
        this.singleSubscriber = sub;
      }
    }
    catch (ResourceException ex) {
      // Lookup failures are only logged; iconName is still updated below, so a later call with the
      // same name returns early.
      Log.e("NZ.NZResourceIcon", ex.getMessage());
      ex.printStackTrace();
    }

    // set the icon name for the next calls.
    this.iconName = resourceName;
  }

  public ResourceIconView(Context context) {
    super(context);
    // With a null name, loadIcon only disposes an existing single subscription, so this leaves
    // iconName null.
    this.loadIcon(null);
  }

  @Override
  public final void finalize() throws Throwable {
    super.finalize();

    final DisposableObserver subscriber = this.resourceSubscriber;
    if (subscriber != null && !subscriber.isDisposed())
      subscriber.dispose();

    if(this.singleSubscriber != null && !this.singleSubscriber.isDisposed())
      this.singleSubscriber.dispose();
  }

  /**
   * Sets the default fill from the resource, then parses and shows its bytes.
   */
  public final void applyResource(Resource resource) {
    final byte[] bytes = resource.readBytes();
    this.setDefaultFillColor(resource);
    this.setIcon(bytes);
  }

  public void setIcon(final String iconName) {
    // The name check, dispose and subscribe all happen under the view's lock, the same lock
    // loadIcon uses.
    if(this.asyncLoading) {
      synchronized (this) {
        if(Utils.isNotEmpty(iconName) && (this.iconName == null || !this.iconName.equals(iconName))) {

          // if a icon get`s fetched we unsubscribe
          // from the this icon change

          final DisposableObserver subscriber = this.resourceSubscriber;
          if (subscriber != null && !subscriber.isDisposed())
            subscriber.dispose();

          // we pass this to WeakReference - bur as weak ref!
          // to track for applying the resource.
          final WeakReference<ResourceIconView> weakRef = new WeakReference<>(this);

          final Observable singleInstance =
            ResourceProvider.getInstance().fetchResource(iconName, ResourceType.Icon)
              .toObservable();
          // The fetch result is mapped by SlotMapper before it reaches IconSubscriber, which casts
          // every value to ResourceSlot.
          final Observable mapped =
            singleInstance.map(new SlotMapper());

          // This call only makes sure the provider exists; creating it subscribes its logger to
          // manager events.
          ResourceProvider.getInstance();
          final ResourceManager manager = ResourceManager.getInstance();
          final Scheduler scheduler = Schedulers.computation();
          final Observable events = manager.events.subscribeOn(scheduler);
          final Observable provider =
            events.filter(
              new EventFilter(1,
                iconName))
              .flatMap(new EventMapper(1))
              .subscribeOn(Schedulers.io());

          // Manager events are filtered by EventFilter for this icon name and expanded by
          // EventMapper. concatWith subscribes to them only after the fetch completes, so a failed
          // fetch never starts the event stream.
          final Observable response = mapped.concatWith(provider);

          final IconSubscriber sub = new IconSubscriber(weakRef);
          response.subscribe(sub);
          this.resourceSubscriber = sub;
          this.iconName = iconName;
        }
      }
    }
    else loadIcon(iconName);
  }

  public static Size getDefaultDrawableSize() {
    return IconView2.getDefaultDrawableSize();
  }

  public static void setDefaultDrawableSize(Size size) {
    IconView2.setDefaultDrawableSize(size);
  }

  /**
   * super.setIcon(null) selects the byte[] overload; a null buffer makes setIcon draw the icon
   * from decodeDefaultIcon, which this class overrides with the placeholder resource.
   */
  public final void clearIcon() { super.setIcon(null); }

  public final void applyResourceColor(final Resource resource) { this.setDefaultFillColor(resource);  }
}
