/*
 * Keeps the known localizations keyed by locale identifier in insertion order, tracks the current
 * one, and persists itself by Java serialization to localization.index in the same folder as the
 * locale files. select looks up a key, makes it current and can save; save writes the file
 * atomically and marks saved. Because saved and currentLocale are transient, only currentKey
 * survives deserialization, and currentLocale stays null until select runs again.
 */
package app.localization;

import android.content.Context;
import android.util.AtomicFile;

import base.BaseApplication;
import strings.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.LinkedHashMap;

public final class LocalizationIndex implements Serializable {
    /**
     * Set to true only by a successful save; nothing here resets it.
     */
    public transient boolean saved;

    public final LinkedHashMap<String, Localization> locales;

    public String currentKey;
    public transient Localization currentLocale;

    public LocalizationIndex() {
        locales = new LinkedHashMap<>();
    }

    public static File indexFile() {
        Context applicationContext = BaseApplication.applicationContext;
        File localFolder = applicationContext.getFilesDir();
        File parentFolder = new File(localFolder, "LanrevanUtils/Localizations");

        if (!parentFolder.exists())
            parentFolder.mkdirs();

        return new File(parentFolder, "localization.index");
    }

    /**
     * Selects a locale
     *
     * @param locale the locale identifier
     */
    public Boolean select(String locale, boolean save) {
        // Identifiers that StringUtils.isNotEmpty rejects are refused before the map is consulted.
        if (!StringUtils.isNotEmpty(locale))
            return false;

        Localization locale_ = locales.get(locale);
        if (locale_ == null)
            return false; //the locale does not exist, return false

        //set as current
        currentKey = locale;
        // The selection changes before saving, so if the save fails, select returns false but the
        // new locale is still current in memory.
        currentLocale = locale_;

        if (locale == null) //the locale is nothing, return false
            return false;

        //the locale was found, save to file
        if (!save || save())
            return true;

        //there was an error
        return false;
    }

    public boolean save() {
        AtomicFile file = null;
        FileOutputStream fileOutputStream = null;
        try {
            file = new AtomicFile(indexFile());
            fileOutputStream = file.startWrite();

            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
            // Serializing the index also serializes every Localization in locales, with its
            // values.
            objectOutputStream.writeObject(this);
            objectOutputStream.flush();

            file.finishWrite(fileOutputStream);

            saved = true;
        } catch (Exception e) {
            if (file != null && fileOutputStream != null)
                file.failWrite(fileOutputStream);

            // failWrite discards the partial side file, so the previous index file is kept.
            return false;
        }

        return true;
    }
}
