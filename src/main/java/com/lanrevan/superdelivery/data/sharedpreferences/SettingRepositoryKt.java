/*
 * Holds the preference key names used by SettingRepositoryImpl. Each key is written with one value
 * type, and reading it with a different typed read would fail in SharedPreferences.
 */
package com.lanrevan.superdelivery.data.sharedpreferences;

public final class SettingRepositoryKt {
   public static final String KEY_ANALYTICS_DISTINCT_ID = "analytics_distinct_id";

   public static final String KEY_ANALYTICS_DISTINCT_ID_SENT_TO_SERVER = "analytics_distinct_id_sent_to_server";

   public static final String KEY_APP_CONFIG = "KEY_APP_CONFIG";

   /**
    * Holds only the boolean chosen-flag; the language id itself lives under LANG.
    */
   public static final String KEY_LANGUAGE = "language";

   public static final String KEY_LAST_ENVIRONMENT_SELECTED = "KEY_LAST_ENVIRONMENT_SELECTED";

   public static final String KEY_PROFILE = "profile";

   public static final String KEY_REFRESH_TOKEN = "refresh_token";

   public static final String KEY_TOKEN = "token";

   public static final String KEY_UUID = "uuid";

   public static final String LANG = "LANG";
}
