/*
 * LiveData that delivers each set value once: setValue raises a pending flag, and the wrapping
 * observer forwards a value only if it clears that flag, so re-subscribing does not replay it.
 */
package com.lanrevan.superdelivery.presentation.ui.architecture;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SingleEventLiveData<T> extends MutableLiveData<T> {
    // Set by setValue; cleared by the first observer callback that delivers the value.
    private final AtomicBoolean pending = new AtomicBoolean();

    @Override
    public void observe(final LifecycleOwner owner, final Observer<? super T> observer) {
        super.observe(owner, new SingleEventDispatchObserver(0, new Function1() {
            @Override
            public Object invoke(Object o) {
                notifyObserver((T) o);
                return Unit.INSTANCE;
            }

            private void notifyObserver(T value) {
                // compareAndSet lets one delivery win; with several observers, only the first one
                // notified gets the value.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(value);
                }
            }
        }));
    }

    @Override
    public void setValue(T t) {
        // The flag is raised before super.setValue so it is already set when observers are
        // notified.
        pending.set(true);
        super.setValue(t);
    }

    // Forwards an observed value to the callback registered in observe.
    public static void invokeObserverLambda(Function1 block, Object value) {
        block.invoke(value);
    }

}
