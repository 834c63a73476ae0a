/*
 * Runnable that applies the resource held by a slot to an icon view; the slot's resource field is
 * read when run executes, not when the task is built.
 */
package app.icon;

import app.resources.Resource;
import app.resources.ResourceSlot;

public final class IconApplyTask implements Runnable {
    public final ResourceIconView view;
    public final ResourceSlot slot;

    @Override
    public final void run() {
        final Resource resource = this.slot.resource;
        this.view.applyResource(resource);
    }

    public IconApplyTask(final ResourceIconView view, final ResourceSlot slot) {
        this.view = view;
        this.slot = slot;
    }
}
