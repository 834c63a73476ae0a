package app.config;

import common.NetworkState;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Predicate;

public final class DumpPredicate implements Predicate {
    public final Object owner;
    public DumpPredicate(Object owner) {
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
        // owner is typed Object, so anything other than Configurations throws ClassCastException
        // here. Otherwise this follows the same rule as FetchPredicate, using the dump result.
        Disposable sub = ((Configurations) this.owner).dumpResultSubscription;

        if((sub == null || sub.isDisposed()) && NetworkState.instance.isAvailable())
            return true;

        return false;
    }
}
