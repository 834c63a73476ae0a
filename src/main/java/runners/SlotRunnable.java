package runners;

import app.icon.ResourceIconView;
import app.resources.ResourceSlot;

/**
 * Kind 1 (the only one used): applies the fill colour of an updated resource to the view. Runs on
 * the main thread.
 */
public final class SlotRunnable implements Runnable {
    public final int kind;
    public final ResourceIconView view;
    public final ResourceSlot slot;

    public SlotRunnable(int kind, ResourceIconView view, ResourceSlot slot) {
        this.kind = kind;
        this.view = view;
        this.slot = slot;
    }

    @Override
    public void run() {
        view.applyResourceColor(slot.resource);
    }
}
