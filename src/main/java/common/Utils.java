package common;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import density.DensityUtils;
import strings.StringUtils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Small helpers of the runtime library: main-thread posting, dp to px, colour strings and the
 * checksum that signs uploads.
 */
public final class Utils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Utils() {
    }

    /** Runs the task at once when called on the main thread, else posts it to the main looper. */
    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else mainHandler.post(task);
    }

    public static int dpToPx(int dp) {
        return DensityUtils.dp(dp);
    }

    /** dp in pixels with the system display density, rounded to the nearest pixel. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean isNotEmpty(String s) {
        return StringUtils.isNotEmpty(s);
    }

    /** "RRGGBBAA" (a leading '#' is allowed) to an ARGB colour int. */
    public static int parseColor(String rrggbbaa) {
        return StringUtils.parseHexColor(rrggbbaa);
    }

    /** HMAC-SHA256 of data under key (UTF-8), as 64 lower-case hex digits. */
    public static String checksum(String key, byte[] data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(data)) hex.append(String.format("%02x", b & 0xff));
        return hex.toString();
    }
}
