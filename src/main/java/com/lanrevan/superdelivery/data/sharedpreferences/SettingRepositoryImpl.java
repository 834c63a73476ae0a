/*
 * Stores app settings, session tokens, the user profile and analytics markers in key-value
 * preferences through SharedPref, using the key names from SettingRepositoryKt. Objects such as
 * AppConfig and the profile are kept as JSON text: AppConfig goes through a fresh Gson, and the
 * profile goes through ModelUtils. Every method is a single read, write or remove, so this class
 * holds no state besides its two collaborators.
 */
package com.lanrevan.superdelivery.data.sharedpreferences;

import com.google.gson.Gson;
import com.lanrevan.superdelivery.core.entity.AppConfig;
import com.lanrevan.superdelivery.core.util.ModelUtils;
import com.lanrevan.superdelivery.data.network.model.dao.User;
import com.lanrevan.superdelivery.data.network.model.dao.UserDAO;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

public final class SettingRepositoryImpl implements SettingRepository {

    private final SharedPref sharedPref;

    private final ModelUtils modelUtils;

    public SettingRepositoryImpl(SharedPref sharedPref, ModelUtils modelUtils) {
        Intrinsics.checkNotNullParameter(sharedPref, "sharedPref");
        Intrinsics.checkNotNullParameter(modelUtils, "modelUtils");
        this.sharedPref = sharedPref;
        this.modelUtils = modelUtils;
    }

    @Override
    public AppConfig getAppConfig() {
        String read = this.sharedPref.read(SettingRepositoryKt.KEY_APP_CONFIG, "");
        Gson gson = new Gson();
        // Parses the stored JSON into an AppConfig
        Object obj = gson.fromJson(read, AppConfig.class);
        Intrinsics.checkNotNullExpressionValue(obj, "Gson().fromJson(rowAppCo\u2026g, AppConfig::class.java)");
        return (AppConfig) obj;
    }

    @Override
    public void setAppConfig(AppConfig appConfig) {
        Intrinsics.checkNotNullParameter(appConfig, "appConfig");
        SharedPref sharedPref = this.sharedPref;
        Gson gson = new Gson();
        String json = gson.toJson(appConfig);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(appConfig)");
        sharedPref.write(SettingRepositoryKt.KEY_APP_CONFIG, json);
    }

    @Override
    public void setCurrentLanguageId(String id) {
        Intrinsics.checkNotNullParameter(id, "languageId");
        this.sharedPref.write(SettingRepositoryKt.LANG, id);
    }

    @Override
    public String getCurrentLanguageId() {
        // Falls back to "En" when no id was saved; the null check also covers a null value
        // returned by the store.
        String read = this.sharedPref.read(SettingRepositoryKt.LANG, "En");
        if (read == null) {
            read = "En";
        }
        return read;
    }

    @Override
    public boolean isUserLoggedIn() {
        return getToken() != null;
    }

    @Override
    public String getToken() {
        // Null when no token was saved, or after clearToken or logout; isUserLoggedIn relies on
        // this.
        String read = this.sharedPref.read(SettingRepositoryKt.KEY_TOKEN, (String) null);
        if (read == null) {
            return null;
        }
        return read;
    }

    @Override
    public void clearToken() {
        this.sharedPref.remove(SettingRepositoryKt.KEY_TOKEN);
    }

    @Override
    public void clearRefreshToken() {
        this.sharedPref.remove(SettingRepositoryKt.KEY_REFRESH_TOKEN);
    }

    @Override
    public void clearProfile() {
        this.sharedPref.remove(SettingRepositoryKt.KEY_PROFILE);
    }

    @Override
    public void logout() {
        clearToken();
        clearProfile();
    }

    @Override
    public void saveUUID(String uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.sharedPref.write(SettingRepositoryKt.KEY_UUID, uuid);
    }

    @Override
    public String getUUID() {
        return this.sharedPref.read(SettingRepositoryKt.KEY_UUID, (String) null);
    }

    @Override
    public boolean hasUUID() {
        return this.sharedPref.read(SettingRepositoryKt.KEY_UUID, (String) null) != null;
    }

    @Override
    public void saveToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        this.sharedPref.write(SettingRepositoryKt.KEY_TOKEN, token);
    }

    @Override
    public boolean hasToken() {
        return this.sharedPref.read(SettingRepositoryKt.KEY_TOKEN, (String) null) != null;
    }

    @Override
    public void saveProfile(UserDAO userDAO) {
        Intrinsics.checkNotNullParameter(userDAO, "userDAO");
        String jsonString = this.modelUtils.toJsonString(userDAO.map());
        this.sharedPref.write(SettingRepositoryKt.KEY_PROFILE, jsonString);
    }

    @Override
    public void setLastEnvironmentSelected(int i) {
        this.sharedPref.write(SettingRepositoryKt.KEY_LAST_ENVIRONMENT_SELECTED, i);
    }

    @Override
    public void setLanguageChose() {
        this.sharedPref.write(SettingRepositoryKt.KEY_LANGUAGE, true);
    }

    @Override
    public boolean isLanguageChose() {
        return this.sharedPref.read(SettingRepositoryKt.KEY_LANGUAGE, false);
    }

    @Override
    public void setAnalyticsDistinctIdSentToServer(boolean z) {
        this.sharedPref.write(SettingRepositoryKt.KEY_ANALYTICS_DISTINCT_ID_SENT_TO_SERVER, z);
    }

    @Override
    public int getLastEnvironmentSelected() {
        return this.sharedPref.read(SettingRepositoryKt.KEY_LAST_ENVIRONMENT_SELECTED, 0);
    }

    @Override
    public void saveRefreshToken(String str) {
        Intrinsics.checkNotNullParameter(str, "token");
        this.sharedPref.write(SettingRepositoryKt.KEY_REFRESH_TOKEN, str);
    }

    @Override
    public String getRefreshToken() {
        // Returns null when no refresh token has been saved, or after clearRefreshToken.
        String read = this.sharedPref.read(SettingRepositoryKt.KEY_REFRESH_TOKEN, (String) null);
        if (read == null) {
            return null;
        }
        return read;
    }

    @Override
    public User getProfile() {
        try {
            String read = this.sharedPref.read(SettingRepositoryKt.KEY_PROFILE, (String) null);
            if (read == null) {
                return null;
            }
            ModelUtils modelUtils = this.modelUtils;
            Object obj = null;
            try {
                Type type = new SettingRepositoryImpl$getProfile$$inlined$toModel$1().getType();
                // Parses the stored profile JSON into a User
                obj = modelUtils.build().fromJson(read, type);
            } catch (Throwable unused) {
            }
            return (User) obj;
        } catch (Throwable unused2) {
            return null;
        }
    }

    @Override
    public void saveAnalyticsDistinctId(String analyticsDistinctId) {
        Intrinsics.checkNotNullParameter(analyticsDistinctId, "distinctId");
        this.sharedPref.write(SettingRepositoryKt.KEY_ANALYTICS_DISTINCT_ID, analyticsDistinctId);
    }

    @Override
    public boolean hasAnalyticsDistinctIdSentToServer() {
        return this.sharedPref.read(SettingRepositoryKt.KEY_ANALYTICS_DISTINCT_ID_SENT_TO_SERVER, false);
    }

    @Override
    public boolean hasAnalyticsDistinctId() {
        return this.sharedPref.read(SettingRepositoryKt.KEY_ANALYTICS_DISTINCT_ID, (String) null) != null;
    }

    @Override
    public String getAnalyticsDistinctId() {
        return this.sharedPref.read(SettingRepositoryKt.KEY_ANALYTICS_DISTINCT_ID, (String) null);
    }
}
