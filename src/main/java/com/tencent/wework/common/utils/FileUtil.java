package com.tencent.wework.common.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import unnamed.AppContext;
import unnamed.Logger2;

/**
 * The app's file layout and file helpers. All app files live under the root folder: the app's
 * external files folder, or its internal files folder when there is no external storage.
 */
public class FileUtil {
    private static final String TAG = "FileUtil";

    private static volatile String sRootDir;

    private FileUtil() {
    }

    /** Sets the root folder (WwApplication passes getRootDir()) and creates it. */
    public static void config(String rootDir) {
        if (rootDir == null || rootDir.isEmpty()) {
            return;
        }
        String dir = rootDir.endsWith("/") ? rootDir : rootDir + "/";
        File file = new File(dir);
        if (!file.isDirectory() && !file.mkdirs()) {
            Logger2.w(TAG, "config: cannot create", dir);
        }
        sRootDir = dir;
    }

    /** The root folder, ending with "/". */
    public static String getRootDir() {
        String dir = sRootDir;
        if (dir != null) {
            return dir;
        }
        Context context = AppContext.context;
        if (context == null) {
            throw new IllegalStateException("FileUtil.getRootDir before AppContext.context is set");
        }
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return base.getAbsolutePath() + "/";
    }

    /** The folder sub under the root ("/"-terminated), or the root itself for an empty sub. */
    public static String getRootPath(String sub) {
        if (sub == null || sub.isEmpty()) {
            return getRootDir();
        }
        return getRootDir() + (sub.endsWith("/") ? sub : sub + "/");
    }

    /** The app's private data folder (/data/data/PACKAGE), without a trailing "/". */
    public static String getAppDataDir() {
        Context context = AppContext.context;
        String dataDir = context.getApplicationInfo().dataDir;
        return dataDir != null ? dataDir : context.getFilesDir().getParent();
    }

    /** The folder the foundation layer keeps its data in. */
    public static File getDataDir() {
        return new File(getRootDir(), "data");
    }

    /** The folder name under the root, created when missing; the path ends with "/". */
    public static String getDir(String name) {
        String path = getRootPath(name);
        File dir = new File(path);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Logger2.w(TAG, "getDir: cannot create", path);
        }
        return path;
    }

    /** The folder pictures are kept in (created when missing). */
    public static String getImageDir() {
        return getDir("image");
    }

    /** The last part of the path (the file's name). */
    public static String getFileName(String path) {
        return new File(path).getName();
    }

    /** Name of the folder for received and downloaded files. */
    public static String getSubDir() {
        return "file";
    }

    /** Name of the folder for temporary files. */
    public static String getTempDir() {
        return "temp";
    }

    /** The folder downloaded files go in (created when missing). */
    public static String getFileDownloadDir() {
        return getDir(getSubDir());
    }

    /** The app's cache folder (created when missing). */
    public static String getCacheDir() {
        return getDir("cache");
    }

    /** A URL of a scheme other than file: (http://, https://, ...); local paths, file: URLs and null are not. */
    public static boolean isRemote(String path) {
        if (path == null) {
            return false;
        }
        int colon = path.indexOf("://");
        return colon > 0 && !path.regionMatches(true, 0, "file", 0, colon);
    }

    /** Data-folder suffix of the local foundation layer's browser core in this process. */
    public static String getDataSuffix(Context context) {
        return "wwlocal" + processSuffix(context);
    }

    /** Data-folder suffix of the SaaS foundation layer's browser core in this process. */
    public static String getSaasDataSuffix(Context context) {
        return "wework" + processSuffix(context);
    }

    /** "" in the main process, "_NAME" in the process PACKAGE:NAME, so processes do not share. */
    private static String processSuffix(Context context) {
        String name = AppContext.getProcessName(context);
        int colon = name == null ? -1 : name.indexOf(':');
        return colon < 0 ? "" : "_" + name.substring(colon + 1);
    }

    /**
     * Copies the asset into the root folder. An existing copy is kept unless overwrite is set.
     * Returns whether the file is there afterwards.
     */
    public static boolean copyAsset(Context context, String name, boolean overwrite) {
        File target = new File(getRootDir(), name);
        if (target.exists() && !overwrite) {
            return true;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            Logger2.w(TAG, "copyAsset: cannot create", parent);
            return false;
        }
        File temp = new File(target.getPath() + ".tmp");
        try (InputStream in = context.getAssets().open(name);
             OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            Logger2.w(TAG, "copyAsset", name, e);
            temp.delete();
            return false;
        }
        if (target.exists() && !target.delete() || !temp.renameTo(target)) {
            Logger2.w(TAG, "copyAsset: cannot replace", target);
            temp.delete();
            return false;
        }
        return true;
    }

    /** Deletes the file, or the folder with everything in it. Returns whether it is gone. */
    public static boolean delete(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        return deleteTree(new File(path));
    }

    /** Same as delete: a folder goes with its contents. */
    public static boolean deleteFile(String path) {
        return delete(path);
    }

    private static boolean deleteTree(File file) {
        if (!file.exists()) {
            return true;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        boolean deleted = file.delete();
        if (!deleted) {
            Log.w(TAG, "cannot delete " + file);
        }
        return deleted;
    }

    /** A null or empty path. */
    public static boolean isNullOrNil(String path) {
        return path == null || path.isEmpty();
    }

    public static boolean isFileExist(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /** The file's size in bytes, 0 when it does not exist. */
    public static long getFileSize(String path) {
        if (path == null || path.isEmpty()) {
            return 0L;
        }
        File file = new File(path);
        return file.isFile() ? file.length() : 0L;
    }

    /** The size for display: "512B", "1.5K", "2.3M", "1.1G". */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return Math.max(size, 0) + "B";
        }
        String[] units = {"K", "M", "G", "T"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    /** The name's extension without the dot ("pdf" of "a.b.pdf"); "" when it has none. */
    public static String getFileExtension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        int slash = fileName.lastIndexOf('/');
        return dot <= slash + 1 || dot == fileName.length() - 1 ? "" : fileName.substring(dot + 1);
    }

    /** A GIF picture: its first bytes are "GIF8" (a missing or short file is not). */
    public static boolean isGifFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        byte[] head = new byte[4];
        try (java.io.FileInputStream in = new java.io.FileInputStream(path)) {
            return in.read(head) == 4 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8';
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** A video file by its name's extension. */
    public static boolean isVideoFile(String fileName) {
        String ext = getFileExtension(fileName).toLowerCase(Locale.US);
        return ext.equals("mp4") || ext.equals("3gp") || ext.equals("mov") || ext.equals("mkv")
                || ext.equals("avi") || ext.equals("webm") || ext.equals("m4v");
    }

    /**
     * A copy of the app's file where other apps may read it (the app's external files folder);
     * the path itself when it is there already or cannot be copied.
     */
    public static String toExternalPath(String path) {
        android.content.Context context = unnamed.AppContext.context;
        File dir = context == null ? null : context.getExternalFilesDir("share");
        if (path == null || dir == null || !isFileExist(path) || path.startsWith(dir.getPath())) {
            return path;
        }
        File copy = new File(dir, new File(path).getName());
        try {
            dir.mkdirs();
            java.nio.file.Files.copy(new File(path).toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return copy.getPath();
        } catch (java.io.IOException e) {
            Logger2.w(TAG, "toExternalPath", path, e);
            return path;
        }
    }

    /** The temporary folder's path (created when missing), ending with "/". */
    public static String getTempDirPath() {
        return getDir(getTempDir());
    }

    /** Copies the file to dest (its folder made when missing); false when it cannot. */
    public static boolean copyFile(String src, String dest) {
        try {
            File target = new File(dest);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            java.nio.file.Files.copy(new File(src).toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException | RuntimeException e) {
            Logger2.w(TAG, "copyFile", src, dest, e);
            return false;
        }
    }

    /** The file's bytes; null when it cannot be read. */
    public static byte[] readFile(File file) {
        try {
            return java.nio.file.Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            Logger2.w(TAG, "readFile", file, e);
            return null;
        }
    }
}
