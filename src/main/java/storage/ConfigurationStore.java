package storage;

import base.BaseApplication;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The server's configuration values and their checksum, saved whole (Java serialization) to
 * getFile(). persisted is not saved: it is set once the store was read from or written to disk.
 */
public final class ConfigurationStore implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Replaced whole under the write lock of lock. */
    public HashMap<String, String> values = new HashMap<>();
    public String checksum;
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public transient boolean persisted;

    /** The stored value of key, or null; read under the read lock. */
    public String getValue(String key) {
        lock.readLock().lock();
        try {
            return values == null ? null : values.get(key);
        } finally {
            lock.readLock().unlock();
        }
    }

    /** files/LanrevanUtils/Configurations/configuration.index; creates the folder. */
    public static File getFile() {
        File folder = new File(BaseApplication.applicationContext.getFilesDir(), "LanrevanUtils/Configurations");
        if (!folder.exists())
            folder.mkdirs();
        return new File(folder, "configuration.index");
    }
}
