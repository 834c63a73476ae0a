/*
 * Applies a locale identifier to a context's resource configuration, setting only the layout
 * direction derived from that locale.
 */
package com.lanrevan.superdelivery.presentation.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LocalizationUtils {
    public static final LocalizationUtils INSTANCE = new LocalizationUtils();

    private LocalizationUtils() {
    }

    /**
     * Mutates the configuration obtained from the context's resources and returns the same context
     * object that was passed in.
     */
    public final Context setAppLocale(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "identifier");
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLayoutDirection(new Locale(str));
        context.createConfigurationContext(configuration);
        return context;
    }
}
