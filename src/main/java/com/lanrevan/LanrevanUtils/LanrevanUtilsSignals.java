/*
 * Posts configuration and localization dumps, each signed by Utils.checksum keyed with the string
 * from the native nzSecret, whose library loads when the class initialises. Both methods modify
 * the passed JSONObject in place and post to a path ending in the configured appId. Any exception,
 * including a missing config or a missing values key, comes back as Single.error instead of being
 * thrown.
 */
package com.lanrevan.LanrevanUtils;

import io.reactivex.rxjava3.core.Single;

import android.util.Base64;

import common.Result;
import common.Utils;

import java.util.Locale;

import org.json.JSONObject;

public class LanrevanUtilsSignals {
    public static final int DEFAULT_FLAGS = Base64.DEFAULT;

    static {
        System.loadLibrary("nz-constants");
    }

    public static native String nzSecret();

    public static Single<Result<JSONObject>> sendConfigurationDump(JSONObject data) {
        try {
            String key = LanrevanUtilsSignals.nzSecret();
            // generating checksum
            String encodedConfigurations = Base64.encodeToString(data.getJSONObject("values").toString().getBytes("UTF-8"), DEFAULT_FLAGS);
            String checksum = Utils.checksum(key, encodedConfigurations.getBytes("UTF-8"));
            data.put("values", encodedConfigurations);
            data.put("checksum", checksum);
            data.put("base64", true);
            return NetworkUtils.postRequest(String.format(Locale.US, "configuration/dump/%s", LanrevanUtilsConfig.getInstance().getConfig().appId), data);
        } catch (Exception e) {
            return Single.error(e);
        }
    }

    public static Single<Result<JSONObject>> sendLocalizationDump(JSONObject data) {
        try {
            String key = LanrevanUtilsSignals.nzSecret();
            // generating checksum
            String checksum = Utils.checksum(key, data.getJSONArray("values").toString().getBytes());
            data.put("checksum", checksum);
            return NetworkUtils.postRequest(String.format(Locale.US, "localization/dump/%s", LanrevanUtilsConfig.getInstance().getConfig().appId), data);
        } catch (Exception e) {
            return Single.error(e);
        }
    }
}
