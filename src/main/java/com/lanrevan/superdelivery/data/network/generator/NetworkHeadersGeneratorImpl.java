/*
 * Builds the header list for a request from SettingRepository alone. The list holds JSON accept
 * and content type, the stored language id as accept-language, and a bearer Authorization header
 * only when a token is stored. The lastOccurrenceOfError argument does not change the result, and
 * each call builds a new ArrayList, so callers may append to it.
 */
package com.lanrevan.superdelivery.data.network.generator;

import android.util.Log;

import com.lanrevan.superdelivery.core.localization.LocalizationManager;
import com.lanrevan.superdelivery.data.network.generator.model.NetworkRequestHeader;
import com.lanrevan.superdelivery.data.network.util.NetworkEncryptionUtils;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;
import com.lanrevan.superdelivery.presentation.util.AndroidParameterUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class NetworkHeadersGeneratorImpl implements NetworkHeadersGenerator {
    private final NetworkEncryptionUtils networkEncryptionUtils;
    private final LocalizationManager localizationManager;
    private final SettingRepository settingRepository;
    private final AndroidParameterUtils androidParameterUtils;

    @Override
    public List<NetworkRequestHeader> getHeaders(Long lastOccurrenceOfError) {
        Log.e("TOKKKEN", "getHeaders");
        List<NetworkRequestHeader> headers = new ArrayList<>();

        headers.addAll(Arrays.asList(new NetworkRequestHeader[]{new NetworkRequestHeader("accept", "application/json"), new NetworkRequestHeader("Content-Type", "application/json")}));
        // The id comes from SettingRepository, not from the injected LocalizationManager.
        headers.add(new NetworkRequestHeader("accept-language", this.settingRepository.getCurrentLanguageId()));
        // When hasToken is false, no Authorization header is added at all.
        if (this.settingRepository.hasToken()) {
            // The format is "Bearer " plus the token, so token abc gives "Bearer abc".
            headers.add(new NetworkRequestHeader("Authorization", "Bearer " + this.settingRepository.getToken()));
        }


        return headers;
    }

    public NetworkHeadersGeneratorImpl(NetworkEncryptionUtils networkEncryptionUtils, LocalizationManager localizationManager, SettingRepository settingRepository, AndroidParameterUtils androidParameterUtils) {
        this.networkEncryptionUtils = networkEncryptionUtils;
        this.localizationManager = localizationManager;
        this.settingRepository = settingRepository;
        this.androidParameterUtils = androidParameterUtils;
    }
}
