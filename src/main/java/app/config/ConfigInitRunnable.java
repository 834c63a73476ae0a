/*
 * Deferred start-up step posted by Configurations: starts the fetch timer only for a store loaded
 * from disk, then starts the dump timer.
 */
package app.config;

public final class ConfigInitRunnable implements Runnable {

    public final Configurations owner;
    public ConfigInitRunnable(Configurations owner){
        this.owner = owner;
    }

    /**
     * Starts the executable task.
     */
    @Override
    public final void run() {
        if(this.owner.store.persisted)
            this.owner.scheduleFetch();

        this.owner.scheduleDump();
    }

}
