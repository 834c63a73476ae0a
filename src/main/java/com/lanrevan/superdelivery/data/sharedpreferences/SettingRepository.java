/*
 * Declares the persisted-settings contract: app config, language choice, access and refresh
 * tokens, cached user profile, device UUID, last chosen environment and analytics distinct-id
 * state. Profiles are saved as UserDAO but come back as User, and each has/get pair reads the same
 * key.
 */
package com.lanrevan.superdelivery.data.sharedpreferences;

import com.lanrevan.superdelivery.core.entity.AppConfig;
import com.lanrevan.superdelivery.data.network.model.dao.User;
import com.lanrevan.superdelivery.data.network.model.dao.UserDAO;

public interface SettingRepository {

    AppConfig getAppConfig();

    void setAppConfig(AppConfig appConfig);

    void setCurrentLanguageId(String id);

    String getCurrentLanguageId();

    /**
     * In SettingRepositoryImpl this depends only on whether an access token is stored.
     */
    boolean isUserLoggedIn();

    String getToken();

    void clearToken();

    void clearRefreshToken();

    void clearProfile();

    void logout();

    void saveUUID(String uuid);

    String getUUID();

    boolean hasUUID();

    void saveToken(String token);

    boolean hasToken();

    void saveProfile(UserDAO profile);

    void setLastEnvironmentSelected(int environmentOptionChosen);

    void setLanguageChose();

    boolean isLanguageChose();

    void setAnalyticsDistinctIdSentToServer(boolean isSentToServer);

    int getLastEnvironmentSelected();

    void saveRefreshToken(String refreshToken);

    String getRefreshToken();

    User getProfile();

    void saveAnalyticsDistinctId(String analyticsDistinctId);

    boolean hasAnalyticsDistinctIdSentToServer();

    boolean hasAnalyticsDistinctId();

    String getAnalyticsDistinctId();
}
