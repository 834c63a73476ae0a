/*
 * Reads typed settings (colors, floats, integers) from the shared Configurations store, falling
 * back to caller defaults, and exposes the app config and the current localization entry. When the
 * store is missing, or holds no valid value for a key, getColor and getFloat write the default
 * back under that key as a string, so later reads find it. Parse failures are logged and leave the
 * default as the result, without rewriting the stored value.
 */
package com.lanrevan.LanrevanUtils;

import android.graphics.Color;
import android.util.Log;

import app.config.Configurations;
import app.localization.LocaleEntry;
import app.localization.Localization;
import app.localization.LocalizationIndex;
import localization.LocalizationManager;
import storage.ConfigurationStore;
import strings.StringUtils;

import java.util.Locale;

public final class ConfigUtils
{
    /**
     * Returns the stored color for key s, or the default ARGB int i. The default is saved as
     * "#RRGGBBAA", with alpha last, so 0xFF112233 is stored as "#112233ff".
     */
    public static int getColor(int i, String s)
    {
        Configurations configurations = Configurations.getInstance();
        configurations.getClass();
        Object aobj[] = new Object[1];
        // Stored as #RRGGBBAA
        aobj[0] = String.format("%02x%02x%02x%02x", Byte.valueOf((byte)((0xff0000 & i) >> 16)), Byte.valueOf((byte)((0xff00 & i) >> 8)), Byte.valueOf((byte)(i & 0xff)), Byte.valueOf((byte)((~0xffffff & i) >> 24)));
        // Byte values print through %02x as two unsigned hex digits, so a top byte of 0xFF prints
        // "ff", not a sign-extended value.
        String s1 = String.format("#%s", aobj);
        ConfigurationStore store = configurations.store;
        if(store != null)
        {
            getConfig().getClass();
            String s2 = store.getValue(s);
            if(StringUtils.isValid(s2))
            {
                try
                {
                    // Only 9- and 7-character values are parsed; any other length keeps the
                    // default. 7-character values go through Color.parseColor, which takes
                    // "#RRGGBB".
                    if(s2.length() == 9)
                        i = StringUtils.parseHexColor(s2);
                    else if(s2.length() == 7)
                        i = Color.parseColor(s2);
                }
                catch(Exception exception)
                {
                    Log.e("Configuration.color", (new StringBuilder()).append("Cannot parse value: ").append(s2).toString());
                }
            }
            else
            {
                configurations.putValue(s, s1);
            }
        }
        else
        {
            configurations.putValue(s, s1);
        }
        return i;
    }

    /**
     * Same lookup-or-seed flow as getColor, for floats.
     */
    public static Float getFloat(String s, Float float1)
    {
        Configurations configurations = Configurations.getInstance();
        ConfigurationStore store = configurations.store;
        if(store != null)
        {
            getConfig().getClass();
            String s1 = store.getValue(s);
            if(StringUtils.isValid(s1))
            {
                try
                {
                    Float float2 = Float.valueOf(Float.parseFloat(s1));
                    float1 = float2;
                }
                catch(Exception exception)
                {
                    Log.e("Configuration.getFloat", (new StringBuilder()).append("Cannot parse value: ").append(s1).toString());
                }
            }
            else
            {
                // Locale.US keeps '.' as the decimal separator, so Float.parseFloat can read the
                // value back; 1.5f is written as "1.500000".
                configurations.putValue(s, String.format(Locale.US, "%f", new Object[] {
                    float1
                }));
            }
        }
        else
        {
            configurations.putValue(s, String.format(Locale.US, "%f", new Object[] {
                float1
            }));
        }
        return float1;
    }

    public static AppConfig2 getConfig()
    {
        return LanrevanUtilsConfig.getInstance().getConfig();
    }

    /**
     * Builds an entry from the locale under the index's current key, or returns null when that key
     * is empty.
     */
    public static LocaleEntry getSelectedBuild()
    {
        LocalizationIndex localizationindex = LocalizationManager.getInstance().index;
        LocaleEntry localeentry;
        if(StringUtils.isNotEmpty(localizationindex.currentKey))
        {
            Localization localization = localizationindex.locales.get(localizationindex.currentKey);
            localeentry = new LocaleEntry(localizationindex.currentKey, localization.source, localization.fallback);
        } else
        {
            localeentry = null;
        }
        return localeentry;
    }

    /**
     * Delegates to Configurations, with integer as the default for key s.
     */
    public static Integer getInteger(Integer integer, String s)
    {
        return Configurations.getInstance().getInteger(integer, s);
    }
}
