/*
 * Measures the soft keyboard height with an invisible popup window laid over a parent view. The
 * constructor builds a full-height, zero-width popup, hooks a layout listener onto its content and
 * posts the showing of the popup to the parent view. Each layout pass of that content then
 * recomputes the height from the window's visible frame and passes it to the listener along with
 * open and orientation flags.
 */
package com.lanrevan.superdelivery.presentation.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardHeightProvider extends PopupWindow {
    public KeyboardHeightProvider(Context context, final View view, final KeyboardHeightListener keyboardHeightListener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(view, "parentView");
        Intrinsics.checkNotNullParameter(keyboardHeightListener, "listener");
        final LinearLayout linearLayout = new LinearLayout(context);
        // Both dimensions are MATCH_PARENT, so the content fills the popup and its visible frame
        // follows the popup window.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        // Fires on every layout pass of the popup content, so the listener may be called
        // repeatedly with the same height.
        linearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                dispatchKeyboardHeight(linearLayout, context, keyboardHeightListener);
            }
        });
        setContentView(linearLayout);
        // Mode 1 is PopupWindow.INPUT_METHOD_NEEDED.
        setInputMethodMode(1);
        setWidth(0);
        // Zero width keeps the popup from covering anything, and MATCH_PARENT height lets its
        // visible frame span the screen height.
        setHeight(-1);
        setBackgroundDrawable(new ColorDrawable(0));
        // The popup is shown later from the parent view's message queue rather than inside the
        // constructor.
        view.post(() -> showPopupAt(this, view));
    }

    // The keyboard height is the screen height minus the visible frame and the status bar;
    // anything under 100px is treated as no keyboard.
    private static final void dispatchKeyboardHeight(LinearLayout linearLayout, Context context, KeyboardHeightListener keyboardHeightListener) {
        Intrinsics.checkNotNullParameter(linearLayout, "$popupView");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(keyboardHeightListener, "$listener");
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        Rect rect = new Rect();
        linearLayout.getWindowVisibleDisplayFrame(rect);
        // Example: 2000px screen, visible frame 0 to 1200 gives 800; minus a 60px status bar gives
        // 740, reported as open. With no keyboard a 0 to 1940 frame gives 60, minus 60 gives 0.
        int keyboardHeight = displayMetrics.heightPixels - (rect.bottom - rect.top);
        // getIdentifier returns 0 when the resource is absent, so the status bar subtraction is
        // skipped then.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            keyboardHeight -= context.getResources().getDimensionPixelSize(identifier);
        }
        if (keyboardHeight < 100) {
            keyboardHeight = 0;
        }
        // Landscape is judged from the system display metrics, width greater than height.
        keyboardHeightListener.onKeyboardHeightChanged(keyboardHeight, keyboardHeight > 0, displayMetrics.widthPixels > displayMetrics.heightPixels);
    }

    public static void showPopupAt(KeyboardHeightProvider keyboardHeightProvider, View view) {
        Intrinsics.checkNotNullParameter(keyboardHeightProvider, "this$0");
        Intrinsics.checkNotNullParameter(view, "$parentView");
        // Gravity 0 with zero offsets anchors the popup at the window origin of the parent view.
        keyboardHeightProvider.showAtLocation(view, 0, 0, 0);
    }

    public interface KeyboardHeightListener {
        void onKeyboardHeightChanged(int keyboardHeight, boolean isKeyboardOpen, boolean isLandscape);
    }
}
