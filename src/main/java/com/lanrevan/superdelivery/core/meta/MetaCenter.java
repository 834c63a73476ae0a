/*
 * Broadcasts each posted Meta to the current subscribers of getPublishObservable. A PublishSubject
 * keeps no history, so a late subscriber misses earlier posts.
 */
package com.lanrevan.superdelivery.core.meta;

import io.reactivex.rxjava3.core.Observable;

import com.lanrevan.superdelivery.core.entity.Meta;

import io.reactivex.rxjava3.subjects.PublishSubject;

public final class MetaCenter {
    private final PublishSubject<Meta> publishSubject = PublishSubject.create();
    private final Observable<Meta> publishObservable;

    public final void post(Meta meta) {
        this.publishSubject.onNext(meta);
    }

    public final Observable<Meta> getPublishObservable() {
        return this.publishObservable;
    }

    public MetaCenter() {
        // Exposes the same subject typed as Observable, so callers cannot push values.
        this.publishObservable = this.publishSubject;
    }
}
