package app.config;

import common.NetworkState;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Predicate;

public final class FetchPredicate implements Predicate {
    public final Configurations owner;
    public FetchPredicate(Configurations owner){
        this.owner = owner;
    }

    /**
     * Test the given input value and return a boolean.
     *
     * @param v the value
     * @return the boolean result
     */
    @Override
    public boolean test(Object v) {
        Disposable sub = this.owner.fetchResultSubscription;

        // A tick passes only when no earlier fetch result is held (null, or its i() is true) and
        // the network is available.
        if((sub == null || sub.isDisposed()) && NetworkState.instance.isAvailable())
            return true;

        return false;
    }
}
