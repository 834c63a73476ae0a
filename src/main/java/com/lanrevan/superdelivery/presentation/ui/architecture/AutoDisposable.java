package com.lanrevan.superdelivery.presentation.ui.architecture;

/**
 * Holds the disposables for one view lifetime. After clear it cannot be reused; a new instance is
 * needed for the next view.
 */
public final class AutoDisposable {

    private c7.a_2 compositeDisposable = new c7.a_2();

    public final void add(c7.b_2 disposable) {
        c7.a_2 compositeDisposable = this.compositeDisposable;
        // Adding after clear throws, so callers must not register work once the owning view has
        // been destroyed.
        if (compositeDisposable == null)
           throw new IllegalStateException("AutoDisposable cleared already!");
        else {
            compositeDisposable.a(disposable);
        }

    }

    public final void clear() {
        c7.a_2 compositeDisposable = this.compositeDisposable;
        // Disposes everything held so far without marking the container itself as disposed
        clearing: {
            if (compositeDisposable != null && !compositeDisposable.p) {
                r7.e_2<c7.b_2> disposables;
                synchronized (compositeDisposable) {
                    // Checked again under the lock because p may have been set between the
                    // unlocked check and acquiring the lock.
                    if (compositeDisposable.p) {
                        break clearing;
                    }
                    disposables = compositeDisposable.d_4;
                    compositeDisposable.d_4 = null;
                }
                c7.a_2.e(disposables);
            }
        }
        // Nulling the field makes clear one-shot: a second call does nothing and add throws from
        // then on.
        this.compositeDisposable = null;
    }
}
