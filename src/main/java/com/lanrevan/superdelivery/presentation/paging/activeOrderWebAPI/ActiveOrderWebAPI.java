package com.lanrevan.superdelivery.presentation.paging.activeOrderWebAPI;

import androidx.lifecycle.p;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.n_2;

public interface ActiveOrderWebAPI {
    n_2<ActiveOrderWebAPIStatus> getAPIStatus();

    /**
     * Suspend function returning Unit, so this call itself hands back no data.
     */
    Object getData(Continuation<? super Unit> continuation);

    void initialize(p lifecycleScope);
}
