/*
 * Maps locale data into Language objects. The selected LocaleEntry from ConfigUtils supplies key
 * as the identifier, value as the name and enabled as the RTL flag, and every Localization in the
 * shared LocalizationIndex is listed the same way. Switching language selects the identifier on
 * that index and, only on success, pushes the new current Localization through the manager's
 * updateSubject; failure throws. getCurrentLanguageId reads the index directly, while the
 * current-language, isArabic and isRTL queries go through ConfigUtils.
 */
package com.lanrevan.superdelivery.core.localization;

import com.lanrevan.LanrevanUtils.ConfigUtils;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.localization.LocaleEntry;
import app.localization.Localization;
import app.localization.LocalizationIndex;


/**
 * Reads its state from ConfigUtils and the localization.LocalizationManager singleton and keeps none of its
 * own.
 */
public final class LocalizationManagerImpl implements LocalizationManager {
    @Override
    public Language getCurrentLanguage() {
        // This is null when no build is selected, so callers must handle a null Language.
        LocaleEntry it = ConfigUtils.getSelectedBuild();

        if (it != null) {

            String identifier = it.key;

            String name = it.value;

            boolean rtl = it.enabled;

            return new Language(identifier, name, rtl);
        }

        return null;
    }

    @Override
    public String getCurrentLanguageId() {
        // This comes from the index's currentKey, not from ConfigUtils like the other getters.
        return localization.LocalizationManager.getInstance().index.currentKey;
    }

    @Override
    public List<Language> getLanguages() {
        LocalizationIndex index = localization.LocalizationManager.getInstance().index;
        List<LocaleEntry> entries = new ArrayList<>();
        // The result follows the map's iteration order, which decides what
        // setFirstLanguageAsDefault picks.
        for (Map.Entry<String, Localization> entry : index.locales.entrySet()) {
            Localization value = entry.getValue();
            // Each Localization becomes a LocaleEntry with locale in key, source in value and
            // fallback in enabled. The next loop then reads those into identifier, name and rtl.
            entries.add(new LocaleEntry(value.locale, value.source, value.fallback));
        }

        List<Language> languages = new ArrayList<>(entries.size());

        for (LocaleEntry it : entries) {
            String identifier = it.key;

            String name = it.value;

            boolean rtl = it.enabled;

            languages.add(new Language(identifier, name, rtl));
        }

        return languages;
    }

    @Override
    public boolean isArabic() {
        LocaleEntry it = ConfigUtils.getSelectedBuild();

        if (it == null) {
            return false;
        }

        String identifier = it.key;

        Locale locale = Locale.getDefault();

        // The key is lowercased first, so this is a case-insensitive substring test; "AR_eg"
        // matches, as does any key containing "ar" anywhere.
        return StringsKt.contains(identifier.toLowerCase(locale), "ar", false);
    }

    @Override
    public boolean isRTL() {
        // With no selected entry, the layout is treated as left-to-right.
        LocaleEntry it = ConfigUtils.getSelectedBuild();

        if (it != null) {

            boolean rtl = it.enabled;

            return rtl;
        }

        return false;
    }

    @Override
    public void setLanguage(Language language) {
        String identifier = language.getIdentifier();
        localization.LocalizationManager manager = localization.LocalizationManager.getInstance();
        LocalizationIndex index = manager.index;

        // A false result skips the notification and throws below.
        if (index.select(identifier, true)) {

            ConfigUtils.getConfig();

            Localization current = index.currentLocale;
            // Subscribers of updateSubject receive the new Localization only after select has
            // succeeded.
            manager.updateSubject.onNext(current);

        } else {
            // The exception is unchecked, so callers passing an identifier the index rejects must
            // catch it themselves.
            throw new RuntimeException("Could not setLanguage=" + identifier);
        }

    }

    @Override
    public void setFirstLanguageAsDefault() {
        // CollectionsKt.first throws NoSuchElementException when getLanguages is empty. Otherwise
        // setLanguage may still throw for the first entry.
        this.setLanguage(CollectionsKt.first(this.getLanguages()));
    }
}
