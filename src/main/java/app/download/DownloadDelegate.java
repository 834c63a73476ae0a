package app.download;

import listeners.Listener;

/**
 * The writer side of a resource download: receives the resource's bytes.
 */
public abstract class DownloadDelegate implements Listener {

    @Override
    public abstract void onData(int count, byte[] bytes);

    @Override
    public abstract void onComplete();
}
