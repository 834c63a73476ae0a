/*
 * Resolves the app's four font weights to Typeface objects by looking up named font resources
 * through ResourceProvider. When a font cannot be obtained, it falls back to a platform typeface.
 * Each public getter calls getTypeFace afresh, so no result is cached between calls.
 */
package com.lanrevan.superdelivery.presentation.ncs;

import android.graphics.Typeface;
import android.util.Log;

import app.icon.ResourceProvider;

import app.resources.Resource;
import app.resources.ResourceException;

public final class TypefaceProvider {

    public static final TypefaceProvider INSTANCE = new TypefaceProvider();

    /**
     * Asks ResourceProvider for a Font resource with the given name. A ResourceException is logged
     * along with its stack trace. Any other exception is swallowed silently, for instance a
     * NullPointerException if findResource returns null. Whenever no typeface results,
     * defaultTypeFace is returned instead.
     */
    private final Typeface getTypeFace(String fastFontResourceItems, Typeface defaultTypeFace) {
        Typeface typeFace = null;
        try {
            try {
                ResourceProvider rProvider = ResourceProvider.getInstance();
                Resource.ResourceType resourceFont = Resource.ResourceType.Font;
                typeFace = rProvider.findResource(fastFontResourceItems, resourceFont).getTypeface();
            } catch (ResourceException resourceException) {
                Log.e("NZ.NZResourceFont", "Exception occured during NZResourceFont.getTypefaceFromResourceIfReady");
                resourceException.printStackTrace();
                typeFace = null;
            }
        } catch (Exception e) {
            typeFace = null;
        }
        return typeFace != null ? typeFace : defaultTypeFace;
    }

    public final Typeface regular() {
        return getTypeFace("eng_regular", Typeface.DEFAULT);
    }

    public final Typeface medium() {
        // Medium, bold and light all fall back to Typeface.DEFAULT_BOLD, and only regular falls
        // back to Typeface.DEFAULT.
        return getTypeFace("eng_medium", Typeface.DEFAULT_BOLD);
    }

    public final Typeface bold() {
        return getTypeFace("eng_bold", Typeface.DEFAULT_BOLD);
    }

    public final Typeface light() {
        return getTypeFace("eng_light", Typeface.DEFAULT_BOLD);
    }

    private TypefaceProvider() {
    }
}
