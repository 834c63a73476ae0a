package com.lanrevan.superdelivery.data.network.generator.model;

import com.lanrevan.superdelivery.presentation.ui.architecture.BaseFragment;

public interface EnvironmentManager {
    /**
     * Ends with "/"; the REST paths, the token refresh and the SignalR hub are appended to it.
     */
    String getBaseUrl();

    String getEnvironmentName();

    void showChangeEnvironmentDialog(BaseFragment<?> fragment);
}
