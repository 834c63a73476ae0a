package com.lanrevan.superdelivery.presentation.ncs;

import a7.m;

import android.content.Context;

import app.icon.ResourceProvider;

import app.resources.Resource;

import java.io.File;

import o9.j_2;

/**
 * Named resources from ResourceProvider, either copied into the app cache as Files or returned as
 * Resource objects.
 */
public final class ExtraProvider {

    public static final ExtraProvider INSTANCE = new ExtraProvider();

    /**
     * Copies the found resource to a cache file named exactly resourceName, with no extension, so
     * every call with the same name targets the same path. Any Throwable from lookup or copy gives
     * null, and callers must handle that.
     */
    private final File getFile(Context context, String resourceName, Resource.ResourceType type) {
        File file = null;
        try {
            File cacheFile;
            Resource r;
            ResourceProvider instance = ResourceProvider.getInstance();
            instance.getClass();
            r = ResourceProvider.findResource(resourceName, type);
            cacheFile = new File(context.getCacheDir(), resourceName);
            r.copyTo(cacheFile);
            file = cacheFile;
        } catch (Throwable t) {
            // Any failure yields null
        }
        return file;
    }

    public final File chooseLang(Context context) {
        j_2.f("context", context);
        String resourceName = "choose_lang";
        return getFile(context, resourceName, Resource.ResourceType.Image);
    }

    public final File coin(Context context) {
        j_2.f("context", context);
        // Names are passed exactly as written; "Coin", "Gift" and "OTP" keep their capitals.
        String resourceName = "Coin";
        return getFile(context, resourceName, Resource.ResourceType.Image);
    }

    public final File customerMarker(Context context) {
        j_2.f("context", context);
        String resourceName = "customer-marker";
        return getFile(context, resourceName, Resource.ResourceType.Image);
    }

    public final File emptyState(Context context) {
        j_2.f("context", context);
        String resourceName = "empty_state";
        return getFile(context, resourceName, Resource.ResourceType.Image);
    }

    /**
     * Exceptions are not caught here, unlike getResourceIfReady, so anything fetchResource throws
     * reaches the caller.
     */
    public final m<Resource> getOnDemandFile(String resourceName, Resource.ResourceType type) {
        j_2.f("resourceName", resourceName);
        j_2.f("type", type);
        ResourceProvider.getInstance().getClass();
        m<Resource> request = ResourceProvider.fetchResource(resourceName, type);
        return request;
    }
    /**
     * Looks up the resource without copying it to the cache. Any Throwable gives null instead of
     * propagating.
     */
    public final Resource getResourceIfReady(String resourceName, Resource.ResourceType type) {
        j_2.f("resourceName", resourceName);
        j_2.f("type", type);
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
        j_2.f("context", context);
        String resourceName = "Gift";
        return getFile(context, resourceName, Resource.ResourceType.Image);
    }

    public final File loginBackground(Context context) {
        j_2.f("context", context);
        String resourceName = "login_background";
        return getFile(context, resourceName, Resource.ResourceType.Image);
    }

    public final File loginLogo(Context context) {
        j_2.f("context", context);
        String resourceName = "logo";
        return getFile(context, resourceName, Resource.ResourceType.Image);
    }

    public final File logoAnimWhite(Context context) {
        j_2.f("context", context);
        // The only lookup here that uses ResourceType.Other rather than Image.
        String resourceName = "Ys6z4DP4dzlPKly6";
        return getFile(context, resourceName, Resource.ResourceType.Other);
    }

    public final File logoLogin(Context context) {
        j_2.f("context", context);
        String resourceName = "logo_login";
        return getFile(context, resourceName, Resource.ResourceType.Image);
    }

    public final File logoOtp(Context context) {
        j_2.f("context", context);
        String resourceName = "OTP";
        return getFile(context, resourceName, Resource.ResourceType.Image);
    }

    public final File motor(Context context) {
        j_2.f("context", context);
        String resourceName = "motor";
        return getFile(context, resourceName, Resource.ResourceType.Image);
    }

    public final File profile(Context context) {
        j_2.f("context", context);
        String resourceName = "profile";
        return getFile(context, resourceName, Resource.ResourceType.Image);
    }

    public final File riderMarker(Context context) {
        j_2.f("context", context);
        String resourceName = "rider_marker";
        return getFile(context, resourceName, Resource.ResourceType.Image);
    }

    public final File unavailable(Context context) {
        j_2.f("context", context);
        String resourceName = "unavailable";
        return getFile(context, resourceName, Resource.ResourceType.Image);
    }

    public final File zoneMarker(Context context) {
        j_2.f("context", context);
        String resourceName = "zone-marker";
        return getFile(context, resourceName, Resource.ResourceType.Image);
    }

    private ExtraProvider() {
    }
}
