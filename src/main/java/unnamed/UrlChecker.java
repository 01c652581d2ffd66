package unnamed;

import android.util.Pair;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;

import java.io.File;

/**
 * Whether the file of a URL has been downloaded.
 */
public class UrlChecker {

    private UrlChecker() {
    }

    /**
     * The download state of the URL's file (FileDownloadEngine.STATE_DOWNLOADED when it is on the
     * device with the size given, any size when unknown) and where it is kept.
     */
    public static Pair<Integer, String> checkUrl(String url, String fileName, long fileSize) {
        String path = FilePathUtil.buildFilePath(FileUtil.getDir(FileUtil.getSubDir()), "",
                UrlFileUtil.getFileNameFromUrl(url, fileName), false);
        File file = new File(path);
        boolean downloaded = file.isFile() && (fileSize < 1 || file.length() == fileSize);
        return new Pair<>(downloaded ? FileDownloadEngine.STATE_DOWNLOADED : FileDownloadEngine.STATE_NOT_DOWNLOADED, path);
    }
}
