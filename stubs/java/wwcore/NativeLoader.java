// Stand-in for the native core library's loader (outside code): loads libwwcore, the JNI shim
// built from stubs/c/wwcore.c, which forwards the first-commit classes' native methods to CoreNatives.
package wwcore;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * System.loadLibrary, plus the fallback a JVM with several class loaders of the app needs
 * (Robolectric makes one sandbox class loader per SDK/config): a JVM lets only one class loader
 * load a given .so file, so the others load a private copy of it.
 */
public final class NativeLoader {

    public static final String LIBRARY = "wwcore";

    private static boolean sLoaded;

    private NativeLoader() {
    }

    /** Loads the core's JNI library once per class loader. */
    public static synchronized void load() {
        if (sLoaded) {
            return;
        }
        loadLibrary(LIBRARY);
        sLoaded = true;
    }

    static void loadLibrary(String name) {
        try {
            System.loadLibrary(name);
        } catch (UnsatisfiedLinkError e) {
            if (e.getMessage() == null || !e.getMessage().contains("already loaded in another classloader")) {
                throw e;
            }
            String file = System.mapLibraryName(name);
            for (String dir : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
                Path original = Paths.get(dir, file);
                if (Files.isRegularFile(original)) {
                    try {
                        Path copy = Files.createTempFile(name + "-", "-" + file);
                        copy.toFile().deleteOnExit();
                        Files.copy(original, copy, StandardCopyOption.REPLACE_EXISTING);
                        System.load(copy.toString());
                        return;
                    } catch (IOException io) {
                        UnsatisfiedLinkError error = new UnsatisfiedLinkError("copying " + original + ": " + io);
                        error.initCause(e);
                        throw error;
                    }
                }
            }
            throw e;
        }
    }
}
