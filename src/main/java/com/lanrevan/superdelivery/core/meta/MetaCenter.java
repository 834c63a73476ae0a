package com.lanrevan.superdelivery.core.meta;

import a7.g_2;

import com.lanrevan.superdelivery.core.entity.Meta;

import n8.b_2;

/**
 * Both fields hold one object, so post and getPublishObservable act on the same stream.
 */
public final class MetaCenter {
    private final b_2<Meta> publishSubject = new b_2<>();
    private final g_2<Meta> publishObservable;

    public final void post(Meta meta) {
        this.publishSubject.e(meta);
    }

    public final g_2<Meta> getPublishObservable() {
        return this.publishObservable;
    }

    public MetaCenter() {
        this.publishObservable = this.publishSubject;
    }
}
