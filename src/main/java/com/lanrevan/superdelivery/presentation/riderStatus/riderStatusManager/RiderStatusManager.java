package com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager;

import android.location.Location;

import com.lanrevan.superdelivery.core.entity.RiderStatusChanged;
import com.lanrevan.superdelivery.core.entity.Status;

import d9.f_2;
import d9.k_2;

import g9.d_2;

import kotlinx.coroutines.flow.g_2;
import kotlinx.coroutines.flow.n_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Most status changes take the current Location. Only busy and setRiderAvailable are called
 * without one.
 */
public interface RiderStatusManager {
    void available(@NotNull Location location);

    void busy();

    void checkIn(@NotNull Location location);

    void checkOut(@NotNull Location location);

    void unavailable(@NotNull Location location);

    void setRiderAvailable();

    @NotNull
    g_2<String> getCheckInTimer();

    @Nullable
    Object none(@NotNull d_2<? super k_2> continuation);

    @NotNull
    n_2<Status> getRiderStatus();

    void updateRiderStatus();

    @NotNull
    n_2<RiderStatusState> getRiderStatusState();

    @NotNull
    g_2<f_2<String, Long>> getRiderStatusErrorMessage();

    @Nullable
    Object changeRiderStatusFromWebSocket(@NotNull RiderStatusChanged riderStatusChanged, @NotNull d_2<? super k_2> continuation);
}
