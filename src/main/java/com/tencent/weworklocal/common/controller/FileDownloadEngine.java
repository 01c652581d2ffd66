package com.tencent.weworklocal.common.controller;

import android.text.TextUtils;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;

/**
 * Where the files of messages are downloaded to, and whether a file is there. A downloaded file
 * sits in the download folder (FileUtil.getSubDir()) under a folder named for its file id, with
 * its own name.
 */
public class FileDownloadEngine {
    /** getDownloadState: not downloaded (or not complete). */
    public static final int STATE_NOT_DOWNLOADED = 0;
    /** getDownloadState: downloaded, the whole file is on the device. */
    public static final int STATE_DOWNLOADED = 257;

    private static final FileDownloadEngine sInstance = new FileDownloadEngine();

    private FileDownloadEngine() {
    }

    public static FileDownloadEngine getInstance() {
        return sInstance;
    }

    /**
     * STATE_DOWNLOADED when the file of that id and name is on the device with the size given
     * (any size when it is unknown, below 1); STATE_NOT_DOWNLOADED otherwise. The AES key only
     * decrypts the file and does not change where it is kept.
     */
    public int getDownloadState(String fileId, String fileName, long fileSize, byte[] aesKey) {
        File file = new File(getDownloadPath(fileId, fileName));
        if (!file.isFile()) {
            file = new File(getDownloadPath(fileId, getSizedFileName(fileName, fileSize)));
        }
        if (file.isFile() && (fileSize < 1 || file.length() == fileSize)) {
            return STATE_DOWNLOADED;
        }
        return STATE_NOT_DOWNLOADED;
    }

    /** The path a file of that key (file id or URL) and name is downloaded to. */
    public static String getDownloadPath(String fileKey, String fileName) {
        String folder = FileUtil.getDir(FileUtil.getSubDir());
        if (!TextUtils.isEmpty(fileKey)) {
            folder = folder + Integer.toHexString(fileKey.hashCode()) + "/";
        }
        return folder + buildLocalFileName(fileKey, fileName);
    }

    /** The name with its size before the extension ("a.pdf", 1024: "a(1024).pdf"), told apart from another file of the same name. */
    public static String getSizedFileName(String fileName, long fileSize) {
        String name = fileName == null ? "" : fileName;
        int dot = name.lastIndexOf('.');
        if (dot <= 0) {
            return name + "(" + fileSize + ")";
        }
        return name.substring(0, dot) + "(" + fileSize + ")" + name.substring(dot);
    }

    /** The name a file is kept under: its own name, or its id when it has none. */
    public static String buildLocalFileName(String fileId, String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            return new File(fileName).getName();
        }
        return fileId == null ? "" : Integer.toHexString(fileId.hashCode());
    }
}
