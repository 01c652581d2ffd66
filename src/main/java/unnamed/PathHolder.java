package unnamed;

import java.io.File;

/**
 * Folders in the app's cache.
 */
public enum PathHolder {
    /** Copies of files handed to other apps through the FileProvider. */
    CACHE_DIR_PROVIDER("provider");

    private final String mName;

    PathHolder(String name) {
        mName = name;
    }

    /** The folder (it may not exist yet). */
    public File getDir() {
        return new File(AppContext.context.getCacheDir(), mName);
    }
}
