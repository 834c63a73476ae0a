/*
 * Builds a bottom sheet dialog that opens fully expanded and puts subclass content inside a fixed
 * frame. The frame is a rounded container, mirrored for right-to-left locales, holding a vertical
 * column whose first child is an action bar with a close button. Subclasses hand over their body
 * through setupView. Both plain setContentView overloads throw, so content can't skip the frame.
 */
package com.lanrevan.superdelivery.presentation.ui.common.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanrevan.superdelivery.core.localization.LocalizationManager;
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider;
import com.lanrevan.superdelivery.presentation.ncs.DpProvider;
import com.lanrevan.superdelivery.presentation.ui.screen.view.SuperDeliveryActionBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import layoutparams.FrameLayoutParams;
import layoutparams.LinearLayoutParams;
import layouts.RoundedLayout;

import background.ViewBackground;

public abstract class BaseBottomSheetDialog extends BottomSheetDialog {

    private final LinearLayout contentView;

    private final RoundedLayout rootView;

    /**
     * Field initializers run before the constructor body, so the radius is already set when the
     * constructor passes it to RoundedLayout.
     */
    private final float dialogCorner = DpProvider.General.Dialog.INSTANCE.getRadius();

    private final SuperDeliveryActionBar.Dialog actionBar;

    // Close action handed to the action bar; dismisses this dialog.
    final class DismissAction extends Lambda implements Function0 {
        DismissAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            dismissDialog();
            return Unit.INSTANCE;
        }

        public final void dismissDialog() {
            BaseBottomSheetDialog.this.dismiss();
        }
    }

    public BaseBottomSheetDialog(Context context, LocalizationManager localizationManager) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(localizationManager, "localizationManager");
        // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens at full height instead of
        // peeking.
        getBehavior().setState(3);
        RoundedLayout roundedLayout = new RoundedLayout(context, this.dialogCorner, this.dialogCorner);
        // 1 and 0 are View.LAYOUT_DIRECTION_RTL and LAYOUT_DIRECTION_LTR, and children that
        // inherit direction are mirrored with the container.
        roundedLayout.setLayoutDirection(localizationManager.isRTL() ? 1 : 0);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        ViewBackground.applyBackground(linearLayout, ColorProvider.INSTANCE.getDefaultBackground());
        this.actionBar = new SuperDeliveryActionBar.Dialog(context, new DismissAction());
        // The action bar is added before any content, so it always stays first in the column.
        linearLayout.addView(this.actionBar, LinearLayoutParams.Companion.createDefault());
        this.contentView = linearLayout;
        roundedLayout.addView(linearLayout, FrameLayoutParams.Companion.createDefault());
        this.rootView = roundedLayout;
    }

    public final void setDialogTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "title");
        this.actionBar.setTitle(str);
    }

    @Override
    public final void setContentView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Every call throws, which keeps the action bar frame in place.
        throw new IllegalStateException("Call setupView instead");
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        Intrinsics.checkNotNullParameter(view, "view");
        throw new IllegalStateException("Call setupView instead");
    }

    /**
     * Each call appends another view below the earlier ones and installs rootView again, with i
     * passed as the second argument of its FrameLayoutParams.
     */
    public void setupView(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.contentView.addView(view, new LinearLayoutParams(-1, 1.0f, -1));
        // This goes through the superclass overload because this class's own overloads always
        // throw.
        super.setContentView(this.rootView, new FrameLayoutParams(-1, i));
    }
}
