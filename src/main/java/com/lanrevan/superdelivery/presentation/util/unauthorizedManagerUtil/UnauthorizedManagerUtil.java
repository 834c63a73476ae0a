package com.lanrevan.superdelivery.presentation.util.unauthorizedManagerUtil;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.j_2;

public interface UnauthorizedManagerUtil {
    j_2<Unit> getUnauthorizedManager();

    /**
     * Suspending call that returns COROUTINE_SUSPENDED or Unit.
     */
    Object handleUnauthorized(Continuation<? super Unit> continuation);
}
