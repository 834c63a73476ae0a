/*
 * Shows top-of-screen alerts of four kinds (info, success, error, warning) for one activity. Each
 * public method reads the current display width, then builds an NZTopAlert with that width, the
 * message, a kind-specific icon key and tone, and shared background, text and regular typeface.
 * The nested Colors and Icons holders supply those values as static constants, so every alert of
 * the same kind looks the same.
 */
package com.lanrevan.superdelivery.presentation.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

import com.lanrevan.superdelivery.presentation.component.NZTopAlert;
import com.lanrevan.superdelivery.presentation.ncs.TypefaceProvider;

import kotlin.jvm.internal.Intrinsics;

import app.theme.ThemeColor;

public final class ToastManagerUtils {
    /**
     * Supplies both the display measurements and the host for every alert built here.
     */
    private final Activity activity;

    public ToastManagerUtils(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    /**
     * Computes the display width fresh on each call, so a rotation between calls is reflected in
     * the alert width.
     */
    public final void info(String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
        Activity activity = this.activity;
        int widthPixels;
        // On API 30 and later, real metrics come from the activity's own display; older levels use
        // the window manager's default display and getMetrics, which can report a smaller usable
        // width than the real size.
        if (Build.VERSION.SDK_INT >= 30) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Display display = activity.getDisplay();
            // Throws if the activity has no display, for example before it is attached.
            Intrinsics.checkNotNull(display);
            display.getRealMetrics(displayMetrics);
            widthPixels = displayMetrics.widthPixels;
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            widthPixels = displayMetrics.widthPixels;
        }
        // The info tone colors both the accent line and the icon, while background and text use
        // the shared colors.
        new NZTopAlert.Builder(activity, widthPixels).message(str).icon(Icons.info).backgroundColor(Colors.INSTANCE.getBackground()).lineColor(Colors.INSTANCE.getInfo()).iconColor(Colors.INSTANCE.getInfo()).textColor(Colors.INSTANCE.getText()).typeFace(TypefaceProvider.INSTANCE.regular()).build().show();
    }

    /**
     * Same flow as info, differing only in the success icon key and the success tone.
     */
    public final void success(String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
        Activity activity = this.activity;
        int widthPixels;
        if (Build.VERSION.SDK_INT >= 30) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Display display = activity.getDisplay();
            Intrinsics.checkNotNull(display);
            display.getRealMetrics(displayMetrics);
            widthPixels = displayMetrics.widthPixels;
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            widthPixels = displayMetrics.widthPixels;
        }
        new NZTopAlert.Builder(activity, widthPixels).message(str).icon(Icons.success).backgroundColor(Colors.INSTANCE.getBackground()).lineColor(Colors.INSTANCE.getSuccess()).iconColor(Colors.INSTANCE.getSuccess()).textColor(Colors.INSTANCE.getText()).typeFace(TypefaceProvider.INSTANCE.regular()).build().show();
    }

    /**
     * Same flow as info, using the error icon key and error tone for line and icon.
     */
    public final void error(String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
        Activity activity = this.activity;
        int widthPixels;
        if (Build.VERSION.SDK_INT >= 30) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Display display = activity.getDisplay();
            Intrinsics.checkNotNull(display);
            display.getRealMetrics(displayMetrics);
            widthPixels = displayMetrics.widthPixels;
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            widthPixels = displayMetrics.widthPixels;
        }
        new NZTopAlert.Builder(activity, widthPixels).message(str).icon(Icons.error).backgroundColor(Colors.INSTANCE.getBackground()).lineColor(Colors.INSTANCE.getError()).iconColor(Colors.INSTANCE.getError()).textColor(Colors.INSTANCE.getText()).typeFace(TypefaceProvider.INSTANCE.regular()).build().show();
    }

    /**
     * Same flow as info, using the warning icon key and warning tone for line and icon.
     */
    public final void warning(String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
        Activity activity = this.activity;
        int widthPixels;
        if (Build.VERSION.SDK_INT >= 30) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Display display = activity.getDisplay();
            Intrinsics.checkNotNull(display);
            display.getRealMetrics(displayMetrics);
            widthPixels = displayMetrics.widthPixels;
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            widthPixels = displayMetrics.widthPixels;
        }
        new NZTopAlert.Builder(activity, widthPixels).message(str).icon(Icons.warning).backgroundColor(Colors.INSTANCE.getBackground()).lineColor(Colors.INSTANCE.getWarning()).iconColor(Colors.INSTANCE.getWarning()).textColor(Colors.INSTANCE.getText()).typeFace(TypefaceProvider.INSTANCE.regular()).build().show();
    }

    /**
     * Each ThemeColor pairs a first int with a boxed second int. For success, error, warning and
     * info both values are identical; text and background swap a dark and a light value between
     * the two slots.
     */
    public static final class Colors {
        private static final ThemeColor background;
        public static final Colors INSTANCE;
        private static final ThemeColor error;
        private static final ThemeColor info;
        private static final ThemeColor success;
        private static final ThemeColor text;
        private static final ThemeColor warning;

        static {
            // INSTANCE is set before the color fields, but all fields are assigned in this one
            // static block, so getter calls after class initialization see every color.
            INSTANCE = new Colors();
            // Color.parseColor throws IllegalArgumentException on a malformed hex string, which
            // would fail class initialization.
            text = new ThemeColor(Color.parseColor("#000000"), Integer.valueOf(Color.parseColor("#F0F0F0")));
            background = new ThemeColor(Color.parseColor("#FFFFFF"), Integer.valueOf(Color.parseColor("#151518")));
            success = new ThemeColor(Color.parseColor("#00D97F"), Integer.valueOf(Color.parseColor("#00D97F")));
            error = new ThemeColor(Color.parseColor("#E81819"), Integer.valueOf(Color.parseColor("#E81819")));
            warning = new ThemeColor(Color.parseColor("#FFB800"), Integer.valueOf(Color.parseColor("#FFB800")));
            info = new ThemeColor(Color.parseColor("#0052CC"), Integer.valueOf(Color.parseColor("#0052CC")));
        }

        private Colors() {
        }

        public final ThemeColor getBackground() {
            return background;
        }

        public final ThemeColor getError() {
            return error;
        }

        public final ThemeColor getInfo() {
            return info;
        }

        public final ThemeColor getSuccess() {
            return success;
        }

        public final ThemeColor getText() {
            return text;
        }

        public final ThemeColor getWarning() {
            return warning;
        }
    }

    /**
     * Holds the icon keys passed to NZTopAlert.Builder.icon, one per alert kind.
     */
    public static final class Icons {
        public static final String error = "e_NZTopAlert-error";
        public static final String info = "e_NZTopAlert-info";
        public static final Icons INSTANCE;
        public static final String success = "e_NZTopAlert-success";
        public static final String warning = "e_NZTopAlert-warning";

        static {
            INSTANCE = new Icons();
        }

        private Icons() {
        }
    }
}
