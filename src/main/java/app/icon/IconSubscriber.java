/*
 * Receives ResourceSlot updates for one ResourceIconView and sends each to the main thread
 * according to the ordinal of the slot's index. Depending on the ordinal it applies the slot's
 * resource, hands the view and slot to a SlotRunnable, or clears the icon. The view is held
 * weakly, so a pending subscription does not keep a discarded view alive, and the observer
 * disposes itself once the view has been collected.
 */
package app.icon;

import android.util.Log;

import app.resources.ResourceSlot;

import enums.EnumOrdinals;
import runners.SlotRunnable;
import common.Utils;

import java.lang.ref.WeakReference;
import io.reactivex.rxjava3.observers.DisposableObserver;

public final class IconSubscriber extends DisposableObserver {
    public final WeakReference<ResourceIconView> viewRef;

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(final Object o) {
        final ResourceSlot slot = (ResourceSlot) o;
        final ResourceIconView view = this.viewRef.get();
        if(view == null) {
            // Disposing here stops further slot events from arriving for a view that no longer
            // exists.
            if (!this.isDisposed()) {
                this.dispose();
            }
        }
        else {
            final int n = EnumOrdinals.ordinal(slot.index);
            switch (n) {
                // Ordinals other than 1, 2 and 3 are ignored.
                default: {
                    break;
                }
                case 1: {
                    Utils.runOnMainThread(new IconApplyTask(view, slot));
                    break;
                }
                case 2: {
                    Utils.runOnMainThread(new SlotRunnable(1, view, slot));
                    break;
                }
                case 3: {
                    Utils.runOnMainThread(() -> view.clearIcon());
                    break;
                }
            }
        }
    }

    /**
     * Errors are only logged; by the observer contract no further values follow, and nothing here
     * changes the view's icon.
     */
    @Override
    public final void onError(final Throwable t) {
        Log.e("NZ.NZResourceIcon", String.valueOf(t.getMessage()));
        t.printStackTrace();
    }

    public IconSubscriber(final WeakReference<ResourceIconView> viewRef) {
        this.viewRef = viewRef;
    }
}
