/*
 * Holds one locale's translated strings and persists itself through Java serialization.
 * createRequest builds a GET request from the locale and the configured instance, then flatMaps
 * the JSON reply through LocaleDownloadHandler, which swaps in the values, updates the checksum
 * and writes this object to the file returned by getFile.
 */
package app.localization;

import android.content.Context;

import base.BaseApplication;

import com.lanrevan.LanrevanUtils.NetworkUtils;
import com.lanrevan.LanrevanUtils.LanrevanUtilsConfig;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import io.reactivex.rxjava3.core.Single;

public final class Localization implements Serializable {
    /**
     * Guards replacement of values; the writer in LocaleDownloadHandler takes the write lock.
     */
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public final String locale;
    public final String source;

    /**
     * Stays null until a download or deserialization fills it.
     */
    public HashMap<String, String> values;
    public final Boolean fallback;
    public String checksum;

    public Localization(String locale, String source, Boolean fallback, String checksum) {
        this.locale = locale;
        this.source = source;
        this.checksum = checksum;
        this.fallback = fallback;
    }

    public static File getFile(Localization this_) {
        Context applicationContext = BaseApplication.applicationContext;
        File localFolder = applicationContext.getFilesDir();
        File parentFolder = new File(localFolder, "LanrevanUtils/Localizations");

        if (!parentFolder.exists())
            parentFolder.mkdirs();

        // The file is named after the locale, for example "de" gives de.localization inside
        // LanrevanUtils/Localizations under the app's files directory.
        return new File(parentFolder, this_.locale + ".localization");
    }

    public Single createRequest() {
        // Locale.US keeps formatting fixed; locale "de" and instance "x" give the endpoint
        // "localization/de/x".
        String endPoint = String.format(Locale.US, "localization/%s/%s", locale, LanrevanUtilsConfig.getInstance().getConfig().instance);
        Single request = NetworkUtils.getRequest(endPoint);

        return request.flatMap(new LocaleDownloadHandler(this));
    }
}
