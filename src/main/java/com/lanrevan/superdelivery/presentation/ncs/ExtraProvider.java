/*
 * Gives screens local copies of named assets held by ResourceProvider. Each File method pairs a
 * fixed resource name with a ResourceType and goes through getFile. getFile looks the resource up,
 * copies it into the app cache directory under that same name and returns the copy, or null if any
 * step throws. getResourceIfReady does the same lookup without copying and also returns null on
 * failure. getOnDemandFile returns ResourceProvider's Single for a fetch and adds no error
 * handling of its own.
 */
package com.lanrevan.superdelivery.presentation.ncs;

import io.reactivex.rxjava3.core.Single;

import android.content.Context;

import app.icon.ResourceProvider;

import app.resources.Resource;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ExtraProvider {

    public static final ExtraProvider INSTANCE = new ExtraProvider();

    /**
     * Example: coin(context) copies the resource "Coin" to the file Coin inside the cache
     * directory and returns that File. The cache file takes the bare resource name with no
     * extension. Because Throwable is caught, a missing resource and a failed copy look the same
     * to callers, who see only null.
     */
    private final File getFile(Context context, String resourceName, Resource.ResourceType type) {
        File file = null;
        try {
            File cacheFile;
            Resource r;
            ResourceProvider instance = ResourceProvider.getInstance();
            // Calling getClass() only forces a NullPointerException when getInstance() returns
            // null; the lookup itself goes through the static findResource.
            instance.getClass();
            r = ResourceProvider.findResource(resourceName, type);
            // Every resource name used in this class is distinct, so no two methods write to the
            // same cache file.
            cacheFile = new File(context.getCacheDir(), resourceName);
            r.copyTo(cacheFile);
            file = cacheFile;
        } catch (Throwable t) {
            // Any failure yields null
        }
        return file;
    }

    public final File chooseLang(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String resourceName = "choose_lang";
        return getFile(context, resourceName, Resource.ResourceType.Image);
    }

    public final File coin(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String resourceName = "Coin";
        return getFile(context, resourceName, Resource.ResourceType.Image);
    }

    public final File customerMarker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String resourceName = "customer-marker";
        return getFile(context, resourceName, Resource.ResourceType.Image);
    }

    public final File emptyState(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String resourceName = "empty_state";
        return getFile(context, resourceName, Resource.ResourceType.Image);
    }

    /**
     * Nothing is caught here, unlike the other lookups, so a failure is either thrown directly or
     * delivered through the returned Single.
     */
    public final Single<Resource> getOnDemandFile(String resourceName, Resource.ResourceType type) {
        Intrinsics.checkNotNullParameter(resourceName, "resourceName");
        Intrinsics.checkNotNullParameter(type, "type");
        ResourceProvider.getInstance().getClass();
        Single<Resource> request = ResourceProvider.fetchResource(resourceName, type);
        return request;
    }
    /**
     * The synchronous counterpart: returns whatever findResource gives right now, or null when it
     * throws, and writes nothing to disk.
     */
    public final Resource getResourceIfReady(String resourceName, Resource.ResourceType type) {
        Intrinsics.checkNotNullParameter(resourceName, "resourceName");
        Intrinsics.checkNotNullParameter(type, "type");
        Resource syncResource = null;
        try {
            ResourceProvider.getInstance().getClass();
            syncResource = ResourceProvider.findResource(resourceName, type);
        } catch (Throwable t) {
            // Any failure yields null
        }
        return syncResource;
    }

    public final File gift(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String resourceName = "Gift";
        return getFile(context, resourceName, Resource.ResourceType.Image);
    }

    public final File loginBackground(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String resourceName = "login_background";
        return getFile(context, resourceName, Resource.ResourceType.Image);
    }

    /**
     * loginLogo reads "logo", while logoLogin below reads "logo_login"; they are separate
     * resources.
     */
    public final File loginLogo(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String resourceName = "logo";
        return getFile(context, resourceName, Resource.ResourceType.Image);
    }

    /**
     * The only method here that asks for ResourceType.Other instead of Image; the name is passed
     * to findResource exactly as written.
     */
    public final File logoAnimWhite(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String resourceName = "Ys6z4DP4dzlPKly6";
        return getFile(context, resourceName, Resource.ResourceType.Other);
    }

    public final File logoLogin(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String resourceName = "logo_login";
        return getFile(context, resourceName, Resource.ResourceType.Image);
    }

    public final File logoOtp(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String resourceName = "OTP";
        return getFile(context, resourceName, Resource.ResourceType.Image);
    }

    public final File motor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String resourceName = "motor";
        return getFile(context, resourceName, Resource.ResourceType.Image);
    }

    public final File profile(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String resourceName = "profile";
        return getFile(context, resourceName, Resource.ResourceType.Image);
    }

    public final File riderMarker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String resourceName = "rider_marker";
        return getFile(context, resourceName, Resource.ResourceType.Image);
    }

    public final File unavailable(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String resourceName = "unavailable";
        return getFile(context, resourceName, Resource.ResourceType.Image);
    }

    public final File zoneMarker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String resourceName = "zone-marker";
        return getFile(context, resourceName, Resource.ResourceType.Image);
    }

    private ExtraProvider() {
    }
}
