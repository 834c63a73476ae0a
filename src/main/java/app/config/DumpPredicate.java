package app.config;

import common.NetworkState;

public final class DumpPredicate implements e7.e_2 {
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
        c7.b_2 sub = ((Configurations) this.owner).dumpResultSubscription;

        if((sub == null || sub.i()) && NetworkState.instance.isAvailable())
            return true;

        return false;
    }
}
