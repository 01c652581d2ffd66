package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.tencent.tbs.reader.TbsFileInterfaceImpl;

/**
 * The document reader plugin the preview opens office files and PDFs with. It is loaded once;
 * a failed load can be tried again (reloadFileReader).
 */
public class FileReaderPlugin {
    private static final String TAG = "FileReaderPlugin";
    /** Any extension the reader engine opens tells that the engine is there. */
    private static final String[] PROBE_EXTENSIONS = {"pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt"};

    private static boolean sInited;

    private FileReaderPlugin() {
    }

    /** The plugin is loaded and ready. */
    public static boolean isFileReaderInited() {
        return sInited;
    }

    /** Loads the plugin again and then runs onDone on the main thread, loaded or not. */
    public static void reloadFileReader(final Runnable onDone) {
        new Thread(() -> {
            boolean loaded = false;
            for (String ext : PROBE_EXTENSIONS) {
                loaded |= TbsFileInterfaceImpl.canOpenFileExt(ext);
            }
            sInited = loaded;
            Logger2.i(TAG, "reloadFileReader", loaded);
            new Handler(Looper.getMainLooper()).post(onDone);
        }, TAG).start();
    }
}
