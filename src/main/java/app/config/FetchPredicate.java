package app.config;

import common.NetworkState;

public final class FetchPredicate implements e7.e_2 {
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
        c7.b_2 sub = this.owner.fetchResultSubscription;

        // A tick passes only when no earlier fetch result is held (null, or its i() is true) and
        // the network is available.
        if((sub == null || sub.i()) && NetworkState.instance.isAvailable())
            return true;

        return false;
    }
}
