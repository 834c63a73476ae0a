/*
 * Signals unauthorized events through a shared flow: handleUnauthorized emits Unit, and collectors
 * of getUnauthorizedManager react.
 */
package com.lanrevan.superdelivery.presentation.util.unauthorizedManagerUtil;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class UnauthorizedManagerUtilImpl implements UnauthorizedManagerUtil {

    /**
     * No replay and no extra buffer with SUSPEND: emit waits until every current subscriber takes
     * the value, and with no subscribers the event is dropped.
     */
    private final MutableSharedFlow<Unit> _unauthorizedManager = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    @Override
    public MutableSharedFlow<Unit> getUnauthorizedManager() {
        return this._unauthorizedManager;
    }

    @Override
    public Object handleUnauthorized(Continuation<? super Unit> continuation) {
        Object emit = this._unauthorizedManager.emit(Unit.INSTANCE, continuation);
        // A suspended marker is passed straight back so the calling coroutine suspends until
        // delivery completes.
        if (emit == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return emit;
        }
        return Unit.INSTANCE;
    }
}
