/*
 * Immutable key/value pair with a boxed enabled flag, so enabled may be null.
 */
package app.localization;

public final class LocaleEntry {
    public final String key;
    public final String value;
    public final Boolean enabled;

    public LocaleEntry(String key, String value, Boolean enabled) {
        this.key = key;
        this.value = value;
        this.enabled = enabled;
    }
}
