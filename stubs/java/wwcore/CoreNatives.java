// Stand-in for the native core library's JNI side (outside code): stubs/c/wwcore.c forwards each
// native method of the first-commit foundation classes to the static method of the same job here.
package wwcore;

import android.util.Log;

import java.io.File;

/**
 * One static method per native method, named after the declaring class and the job, with the
 * native method's parameters. Add the next classes' methods (FileCheckService, LargeArchService,
 * LocalEncryptUtil, LoginConfigManager, xcast TelephoneObserver) the same way, with their
 * forwarders in wwcore.c.
 */
public final class CoreNatives {

    private static final String TAG = "wwcore";

    private CoreNatives() {
    }

    // ---- LocalEncryptGlobalManager ----

    /** LocalEncryptGlobalManager.nativeInit: keeps the paths and creates the encrypt root and the key's folder. */
    public static void localEncryptInit(long handle, String encryptRoot, String decryptRoot,
            String plainRoot, String keyPath) {
        Core.LocalEncryptState state = Core.get().lookup(handle, Core.LocalEncryptState.class);
        synchronized (state) {
            state.encryptRoot = encryptRoot;
            state.decryptRoot = decryptRoot;
            state.plainRoot = plainRoot;
            state.keyPath = keyPath;
        }
        mkdirs(encryptRoot);
        if (keyPath != null) {
            File keyDir = new File(keyPath).getParentFile();
            if (keyDir != null) {
                mkdirs(keyDir.getPath());
            }
        }
    }

    /** LocalEncryptGlobalManager.nativeDeleteTempDecryptDir: empties the decrypt root, keeping the folder. */
    public static void localEncryptDeleteTempDecryptDir(long handle) {
        Core.LocalEncryptState state = Core.get().lookup(handle, Core.LocalEncryptState.class);
        String root;
        synchronized (state) {
            root = state.decryptRoot;
        }
        if (root == null) {
            Log.w(TAG, "deleteTempDecryptDir before init: no decrypt root");
            return;
        }
        File[] children = new File(root).listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
    }

    private static void mkdirs(String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        File dir = new File(path);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create " + dir);
        }
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        if (!file.delete() && file.exists()) {
            Log.w(TAG, "cannot delete " + file);
        }
    }
}
