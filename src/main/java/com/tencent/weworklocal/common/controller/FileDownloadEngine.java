package com.tencent.weworklocal.common.controller;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.tencent.tbs.reader.TbsFileInterfaceImpl;
import com.tencent.wework.common.controller.PreviewFileParems;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.model.Mail;
import com.tencent.weworklocal.foundation.model.pb.WwMail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ActionCallback;
import unnamed.AppContext;
import unnamed.Logger2;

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

    /** The file states of the preview: not downloaded, downloaded, downloading, stopped part way. */
    public static final int FILE_STATE_NONE = 256;
    public static final int FILE_STATE_DONE = 257;
    public static final int FILE_STATE_DOWNLOADING = 258;
    public static final int FILE_STATE_STOPPED = 259;

    /** Download errors: the source is not there (or not readable), the download was stopped. */
    public static final int ERROR_NO_SOURCE = 3001;
    public static final int ERROR_IO = 3002;
    public static final int ERROR_CANCELLED = 3003;

    /** The event topic each download's progress is posted on (code 100; the file id as data). */
    public static final String TOPIC_FILE_LOAD_PROGRESS = "file_load_progress";

    private static final String TAG = "FileDownloadEngine";
    private static final int BUFFER_SIZE = 64 * 1024;

    private static final List<String> COMPRESS_EXTENSIONS = Arrays.asList("zip", "rar", "7z", "tar", "gz", "tgz");
    private static final List<String> DOCUMENT_EXTENSIONS = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx",
            "pdf", "txt", "csv", "log", "rtf", "wps", "et", "dps", "pages", "numbers", "key", "eml");
    private static final List<String> TEXT_EXTENSIONS = Arrays.asList("txt", "csv", "log");

    private static final FileDownloadEngine sInstance = new FileDownloadEngine();

    private final Map<String, Task> mTasks = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /** A file's download callbacks: its progress (bytes so far of the total), then its end. */
    public interface ProgressCallback {
        void onProgressChanged(String fileId, long current, long total);
    }

    public interface CompletionCallback {
        /** errorCode 0: the file is downloaded. */
        void onDownloadCompleted(String fileId, int errorCode);
    }

    public interface DownloadCallback extends ProgressCallback, CompletionCallback {
    }

    /** One download: where from, where to, how far. */
    public static final class Task {
        public final String fileId;
        final String source;
        final String target;
        public volatile long current;
        public volatile long total;
        public volatile int errorCode;
        public volatile boolean done;
        volatile boolean cancelled;

        Task(String fileId, String source, String target, long total) {
            this.fileId = fileId;
            this.source = source;
            this.target = target;
            this.total = total;
        }
    }

    /** Opens a file that needs work before it can be shown (an installer package is checked first). */
    public static final class OpenTask {
        /** Told whether the file was opened. */
        public interface Callback {
            void onOpened(boolean opened);
        }

        private final Activity mActivity;
        private final String mPath;
        private Callback mCallback;

        OpenTask(Activity activity, String path) {
            mActivity = activity;
            mPath = path;
        }

        public OpenTask setCallback(Callback callback) {
            mCallback = callback;
            return this;
        }

        /** Hands the package to the installer; the callback hears whether it was taken. */
        public void start() {
            boolean opened = mActivity != null && FileUtil.isFileExist(mPath)
                    && startView(mActivity, mPath, "application/vnd.android.package-archive");
            if (mCallback != null) {
                mCallback.onOpened(opened);
            }
        }
    }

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

    // ---- downloads ----

    /**
     * The preview's state of the file: downloaded (257), downloading (258), stopped part way or
     * failed (259), not downloaded (256).
     */
    public int getFileState(String fileId, String fileName, long fileSize, byte[] aesKey) {
        if (getDownloadState(fileId, fileName, fileSize, aesKey) == STATE_DOWNLOADED) {
            return FILE_STATE_DONE;
        }
        Task task = getTask(fileId);
        if (task == null) {
            return FILE_STATE_NONE;
        }
        return task.done ? FILE_STATE_STOPPED : FILE_STATE_DOWNLOADING;
    }

    /** How far the file's download is, from 0 to 1 (1 when it is on the device). */
    public float getProgress(String fileId, String fileName, long fileSize) {
        if (getDownloadState(fileId, fileName, fileSize, null) == STATE_DOWNLOADED) {
            return 1f;
        }
        Task task = getTask(fileId);
        return task == null || task.total <= 0 ? 0f : (float) task.current / task.total;
    }

    /** The download of that file id; null when none was started. */
    public Task getTask(String fileId) {
        synchronized (mTasks) {
            return fileId == null ? null : mTasks.get(fileId);
        }
    }

    /**
     * Downloads a message's file from the file transfer network, where files are kept by file id
     * (getTransferPath); the keys decrypt it there.
     */
    public void downloadMessageFile(String fileId, String fileName, int fileType, long encryptSize, byte[] aesKey,
            byte[] encryptKey, byte[] randomKey, byte[] sessionId, DownloadCallback callback) {
        start(fileId, getTransferPath(fileId), getDownloadPath(fileId, fileName), encryptSize, callback, callback);
    }

    /** Downloads a cloud disk file (downloadFileId names it on the network) under fileId. */
    public void downloadCloudFile(String downloadFileId, String fileId, String fileName, int fileType, long encryptSize,
            byte[] aesKey, byte[] encryptKey, byte[] randomKey, byte[] sessionId, DownloadCallback callback) {
        start(downloadFileId, getTransferPath(downloadFileId), getDownloadPath(fileId, fileName), encryptSize,
                callback, callback);
    }

    /**
     * Downloads the file at url (http(s), file: or a local path) to the file id's place; its
     * callbacks name it by the file id (the url when there is none). The referer goes with an
     * http request.
     */
    public void downloadUrlFile(String fileId, String fileName, String url, String cookie, String referer,
            long encryptSize, byte[] encryptKey, byte[] randomKey, byte[] sessionId, CompletionCallback completion,
            ProgressCallback progress) {
        String key = TextUtils.isEmpty(fileId) ? url : fileId;
        start(key, url, getDownloadPath(fileId, fileName), encryptSize, progress, completion);
    }

    /** Stops the file's download; its callbacks hear ERROR_CANCELLED. */
    public void cancelDownload(String fileId, int fileType, byte[] aesKey) {
        Task task = getTask(fileId);
        if (task != null && !task.done) {
            task.cancelled = true;
        }
    }

    /** Where the file transfer network keeps the file of that id (its stand-in: a folder of files by id). */
    public static String getTransferPath(String fileId) {
        return FileUtil.getDir("ftn") + fileId;
    }

    private void start(final String fileId, final String source, final String target, long size,
            final ProgressCallback progress, final CompletionCallback completion) {
        final Task task = new Task(fileId, source, target, size);
        synchronized (mTasks) {
            Task running = mTasks.get(fileId);
            if (running != null && !running.done) {
                running.cancelled = true;
            }
            mTasks.put(fileId, task);
        }
        Logger2.i(TAG, "start", fileId, source, target);
        new Thread(() -> run(task, progress, completion), TAG).start();
    }

    private void run(final Task task, final ProgressCallback progress, final CompletionCallback completion) {
        File part = new File(task.target + "." + Thread.currentThread().getId() + ".part");
        int error = 0;
        try (InputStream in = open(task)) {
            if (in == null) {
                error = ERROR_NO_SOURCE;
            } else {
                part.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        if (task.cancelled) {
                            error = ERROR_CANCELLED;
                            break;
                        }
                        out.write(buffer, 0, n);
                        task.current += n;
                        if (task.total < task.current) {
                            task.total = task.current;
                        }
                        postProgress(task, progress);
                    }
                }
            }
        } catch (IOException e) {
            Logger2.w(TAG, "run", task.fileId, e);
            error = ERROR_IO;
        }
        if (error == 0 && !part.renameTo(new File(task.target))) {
            error = ERROR_IO;
        }
        if (error != 0) {
            part.delete();
        }
        task.errorCode = error;
        task.done = true;
        final int code = error;
        Logger2.i(TAG, "done", task.fileId, code);
        mMainHandler.post(() -> {
            AppContext.getEventCenter().post(TOPIC_FILE_LOAD_PROGRESS, 100, 0, 0, task.fileId);
            if (completion != null) {
                completion.onDownloadCompleted(task.fileId, code);
            }
        });
    }

    private void postProgress(final Task task, final ProgressCallback progress) {
        final long current = task.current;
        final long total = task.total;
        mMainHandler.post(() -> {
            AppContext.getEventCenter().post(TOPIC_FILE_LOAD_PROGRESS, 100, 0, 0, task.fileId);
            if (progress != null) {
                progress.onProgressChanged(task.fileId, current, total);
            }
        });
    }

    /** The source's bytes; null when it is not there. Sets the task's total when the source tells it. */
    private static InputStream open(Task task) throws IOException {
        String source = task.source;
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        if (source.startsWith("http://") || source.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                return null;
            }
            if (connection.getContentLengthLong() > 0) {
                task.total = connection.getContentLengthLong();
            }
            return connection.getInputStream();
        }
        File file = new File(source.startsWith("file:") ? Uri.parse(source).getPath() : source);
        if (!file.isFile()) {
            return null;
        }
        task.total = file.length();
        return Files.newInputStream(file.toPath());
    }

    // ---- local files ----

    /** The path of the file's download: the copy named with its size when it is there, else the plain one. */
    public static String getDownloadPath(String fileId, String fileName, long fileSize) {
        String sized = getDownloadPath(fileId, getSizedFileName(fileName, fileSize));
        return FileUtil.isFileExist(sized) ? sized : getDownloadPath(fileId, fileName);
    }

    /** The name a file of that size is told apart by (see getSizedFileName). */
    public static String getUniqueFileName(String fileName, long fileSize) {
        return getSizedFileName(fileName, fileSize);
    }

    /**
     * The local path of a file of a message (notCloud) or of the cloud disk; both are kept in the
     * download folder here.
     */
    public static String getLocalFilePath(String fileId, String fileName, boolean notCloud) {
        return getDownloadPath(fileId, fileName);
    }

    /**
     * Looks for the file on the device, under the given name first, then under its plain one, and
     * gives the callback the path found (the first one when neither is there), on the main thread.
     */
    public static void findLocalFile(String fileId, String fileName, boolean notCloud, final ActionCallback callback) {
        String path = getLocalFilePath(fileId, fileName, notCloud);
        if (!FileUtil.isFileExist(path)) {
            String plain = getDownloadPath(fileId, stripSize(fileName));
            if (FileUtil.isFileExist(plain)) {
                path = plain;
            }
        }
        final String found = path;
        getInstance().mMainHandler.post(() -> callback.call(found));
    }

    /** Downloads the message file (notCloud) or cloud file, then gives the callback its path (null on failure). */
    public static void downloadFile(final String fileId, final String fileName, boolean notCloud, final ActionCallback callback) {
        getInstance().downloadMessageFile(fileId, fileName, 0, 0L, null, null, null, null, new DownloadCallback() {
            @Override
            public void onProgressChanged(String id, long current, long total) {
            }

            @Override
            public void onDownloadCompleted(String id, int errorCode) {
                callback.call(errorCode == 0 ? getDownloadPath(fileId, fileName) : null);
            }
        });
    }

    private static String stripSize(String name) {
        return name == null ? null : name.replaceFirst("\\(\\d+\\)(?=\\.[^.]*$|$)", "");
    }

    /** The local path of a cloud disk object's file; "" when there is no object. */
    public static String getObjectFilePath(String objectId, String fileName, long fileSize) {
        return TextUtils.isEmpty(objectId) ? "" : getDownloadPath(objectId, fileName, fileSize);
    }

    /** Where the mail's attachment is saved. */
    public static String getAttachmentPath(Mail mail, int index) {
        WwMail.MailAttachment attachment = mail.getInfo().attachList[index];
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService()
                .GetMailAttachmentSavePath(attachment);
    }

    /** A copy of the file another app may read (in the share folder, under its own name); null when it is not there. */
    public static String getShareFilePath(String path) {
        if (!FileUtil.isFileExist(path)) {
            return null;
        }
        File copy = new File(FileUtil.getDir("share"), new File(path).getName());
        try {
            Files.copy(new File(path).toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return copy.getPath();
        } catch (IOException e) {
            Logger2.w(TAG, "getShareFilePath", e);
            return null;
        }
    }

    // ---- kinds of files ----

    private static String ext(String name) {
        return FileUtil.getFileExtension(name).toLowerCase(Locale.ROOT);
    }

    /** A compressed file (zip, rar, 7z, tar, gz). */
    public static boolean isCompressFile(String fileName) {
        return COMPRESS_EXTENSIONS.contains(ext(fileName));
    }

    /** The document reader engine previews files of this extension. */
    public static boolean isQQBrowserSupportCanPreview(String ext) {
        return !TextUtils.isEmpty(ext) && TbsFileInterfaceImpl.canOpenFileExt(ext.toLowerCase(Locale.ROOT));
    }

    /**
     * How the preview opens the file: 1 a document, 2 a picture, sound or video, 5 an installer
     * package, 3 anything else (only another app may open it).
     */
    public int getFileOpenType(String fileName) {
        String ext = ext(fileName);
        if ("apk".equals(ext)) {
            return 5;
        }
        if (DOCUMENT_EXTENSIONS.contains(ext)) {
            return 1;
        }
        String mime = getMimeType(ext);
        if (mime != null && (mime.startsWith("image/") || mime.startsWith("audio/") || mime.startsWith("video/"))) {
            return 2;
        }
        return 3;
    }

    /** The MIME type of the extension; null when unknown. */
    public static String getMimeType(String ext) {
        return TextUtils.isEmpty(ext) ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.ROOT));
    }

    /** The file's type is known (it has a MIME type). */
    public static boolean isKnownFileType(String ext, String path) {
        return getMimeType(ext) != null;
    }

    /** A saved mail (eml), shown as a mail attachment. */
    public static boolean isMailPreviewFile(String ext) {
        return "eml".equalsIgnoreCase(ext);
    }

    /** An installer package: opened by an OpenTask. */
    public static boolean needsOpenTask(String ext) {
        return "apk".equalsIgnoreCase(ext);
    }

    public static OpenTask createOpenTask(Activity activity, String path) {
        return new OpenTask(activity, path);
    }

    /** A text file: shown from a UTF-8 copy when it is written in another encoding (convertPath). */
    public static boolean needsConversion(String ext) {
        return !TextUtils.isEmpty(ext) && TEXT_EXTENSIONS.contains(ext.toLowerCase(Locale.ROOT));
    }

    /**
     * The text file as UTF-8: the file itself when it is UTF-8 already, else a copy decoded as GBK
     * in the temporary folder.
     */
    public static String convertPath(String path, String ext) {
        try {
            byte[] bytes = Files.readAllBytes(new File(path).toPath());
            try {
                StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                        .decode(ByteBuffer.wrap(bytes));
                return path;
            } catch (CharacterCodingException notUtf8) {
                File copy = new File(FileUtil.getDir(FileUtil.getTempDir()), new File(path).getName());
                Files.write(copy.toPath(), new String(bytes, Charset.forName("GBK")).getBytes(StandardCharsets.UTF_8));
                return copy.getPath();
            }
        } catch (IOException e) {
            Logger2.w(TAG, "convertPath", path, e);
            return path;
        }
    }

    /** Pictures, sounds and videos are opened by the system's viewer (AppContext.openSystemFile). */
    public static boolean isSystemOpenFile(String ext) {
        String mime = getMimeType(ext);
        return mime != null && (mime.startsWith("image/") || mime.startsWith("audio/") || mime.startsWith("video/"));
    }

    // ---- menus ----

    /** The preview menu entry key is forced on (1) by the show list, off (2) by the hide list, or left (0). */
    public static int getMenuItemConfig(String hideString, String showString, String key) {
        if (showString != null && showString.contains(key)) {
            return 1;
        }
        if (hideString != null && hideString.contains(key)) {
            return 2;
        }
        return 0;
    }

    /** The entry shows: forced on, forced off, or as the corp allows. */
    public static boolean isMenuItemEnabled(int config, boolean allowed) {
        return config == 1 || (config == 0 && allowed);
    }

    // ---- opening ----

    /** Shows the file to the user: the viewer of its type on the device. */
    public static boolean previewFile(Activity activity, PreviewFileParems.Param param) {
        return openByOtherApp(activity, param.filePath, param.messageId, param.fromType, param.conversationId);
    }

    /** previewFile, the viewer opened for a result under requestCode. */
    public static boolean previewFileForResult(Activity activity, int requestCode, PreviewFileParems.Param param) {
        return startView(activity, param.filePath, getMimeType(ext(param.filePath)), requestCode);
    }

    /** Shows a file of a known type (of the message messageId of the conversation). */
    public static boolean previewKnownFile(String path, Activity activity, long messageId, long conversationId) {
        return openByOtherApp(activity, path, messageId, 0, conversationId);
    }

    /** previewKnownFile, opened for a result under requestCode. */
    public static boolean previewKnownFileForResult(String path, long messageId, Activity activity, int requestCode,
            long conversationId) {
        return startView(activity, path, getMimeType(ext(path)), requestCode);
    }

    /** Opens the mail's downloaded attachment (the corp's preview policy decides nothing more here). */
    public static boolean openMailAttachment(Activity activity, Mail mail, int index, String from, int policy) {
        return openByOtherApp(activity, getAttachmentPath(mail, index), 0L, 0, 0L);
    }

    /**
     * Offers the file to the apps that view its type (a chooser); false when the file is not there,
     * its type is unknown, or no app takes it.
     */
    public static boolean openByOtherApp(Activity activity, String path, long messageId, int fromType, long conversationId) {
        Logger2.i(TAG, "openByOtherApp", path, messageId, fromType, conversationId);
        if (activity == null || !FileUtil.isFileExist(path)) {
            return false;
        }
        String mime = getMimeType(ext(path));
        return mime != null && startView(activity, path, mime);
    }

    static boolean startView(Activity activity, String path, String mime) {
        return startView(activity, path, mime, -1);
    }

    private static boolean startView(Activity activity, String path, String mime, int requestCode) {
        if (activity == null || mime == null || !FileUtil.isFileExist(path)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), mime);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            if (requestCode >= 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(Intent.createChooser(intent, null));
            }
            return true;
        } catch (ActivityNotFoundException e) {
            Logger2.w(TAG, "startView", path, e);
            return false;
        } catch (android.os.FileUriExposedException e) {
            Logger2.w(TAG, "startView", path, e);
            return false;
        }
    }
}
