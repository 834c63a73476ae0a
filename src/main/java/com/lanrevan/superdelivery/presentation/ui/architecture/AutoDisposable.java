/*
 * Collects RxJava subscriptions in a CompositeDisposable so an owner can drop them all in one
 * call; BaseFragment creates one per view in onCreateView and clears it in onDestroyView.
 */
package com.lanrevan.superdelivery.presentation.ui.architecture;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public final class AutoDisposable {

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Once clear() has run the container is gone, so any later add throws IllegalStateException,
     * and a second clear() finds null and does nothing.
     */
    public final void add(Disposable disposable) {
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        if (compositeDisposable == null)
           throw new IllegalStateException("AutoDisposable cleared already!");
        else {
            compositeDisposable.add(disposable);
        }

    }

    public final void clear() {
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        // Disposes everything held so far without marking the container itself as disposed
        clearing: {
            if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
                compositeDisposable.clear();
            }
        }
        this.compositeDisposable = null;
    }
}
