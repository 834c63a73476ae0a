/*
 * Holds a coroutine Mutex and a cached Authentication alongside the settings, UUID and
 * device-capacity helpers. clearAuthentication is the only method, and it resets the cached value
 * to null.
 */
package com.lanrevan.superdelivery.data.network.generator;

import com.lanrevan.superdelivery.core.entity.Authentication;
import com.lanrevan.superdelivery.data.network.util.DeviceCapacityUtils;
import com.lanrevan.superdelivery.data.network.util.UUIDUtils;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexImpl;

public final class NetworkMutexAuth {
    private final SettingRepository settingRepository;
    private final UUIDUtils uuidUtils;
    private final DeviceCapacityUtils deviceCapacityUtils;
    private final Mutex mMutex;
    /**
     * Starts null, and clearAuthentication returns it to null.
     */
    private Authentication latestValue;

    public final void clearAuthentication() {
        this.latestValue = (Authentication) null;
    }

    public NetworkMutexAuth(SettingRepository settingRepository, UUIDUtils uuidUtils, DeviceCapacityUtils deviceCapacityUtils) {
        this.settingRepository = settingRepository;
        this.uuidUtils = uuidUtils;
        this.deviceCapacityUtils = deviceCapacityUtils;
        // The false argument creates the mutex unlocked.
        this.mMutex = new MutexImpl(false);
    }


}
