// Stand-in for the native core's file security check and its server (outside code): the
// FileCheckService natives. Files are scanned against the data file's fileCheck words; each file's
// status is kept per message (as the server keeps it) and can be queried and marked passed.
package wwcore;

import android.util.Log;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;
import com.tencent.weworklocal.foundation.callback.IFileCheckStateCallback;
import com.tencent.weworklocal.foundation.callback.IFtnProgressCallback;
import com.tencent.weworklocal.foundation.model.pb.Crtxcgi;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Codes (of a file's virus or DLP state, and of a whole check): 0 checking, 1 passed, 2 forbidden,
 * 3 doubtful (the user may let it pass), 4 no result, 6 uploading, 10 bad request. Check type
 * bits: 1 virus scan, 2 data-leak prevention.
 */
public final class FileCheckNatives {

    private static final String TAG = "wwcore.FileCheck";

    public static final int STATE_CHECKING = 0;
    public static final int STATE_PASSED = 1;
    public static final int STATE_FORBIDDEN = 2;
    public static final int STATE_DOUBT = 3;
    public static final int STATE_NO_RESULT = 4;
    public static final int STATE_UPLOADING = 6;
    public static final int STATE_BAD_REQUEST = 10;

    public static final int TYPE_VIRUS = 1;
    public static final int TYPE_DLP = 2;

    /** Largest file part scanned for the words. */
    private static final int SCAN_LIMIT = 8 * 1024 * 1024;

    private FileCheckNatives() {
    }

    /** The check results the server keeps: message id, then file (task id) to its status. */
    public static final class Store {
        private final Map<Long, Map<String, Crtxcgi.CheckFileStatus>> mByMessage = new LinkedHashMap<>();
        private long mNextCheckId = 1;

        synchronized void put(Crtxcgi.CheckFileStatus status) {
            mByMessage.computeIfAbsent(status.messageId, k -> new LinkedHashMap<>()).put(status.taskId, status);
        }

        synchronized long nextCheckId() {
            return mNextCheckId++;
        }

        /** Forgets every result (Core.reset); check ids keep counting. */
        synchronized void clear() {
            mByMessage.clear();
        }

        /** The message's statuses, or only the file's when fileId is not empty; copies. */
        synchronized List<Crtxcgi.CheckFileStatus> get(long messageId, String fileId) {
            List<Crtxcgi.CheckFileStatus> list = new ArrayList<>();
            Map<String, Crtxcgi.CheckFileStatus> files = mByMessage.get(messageId);
            if (files != null) {
                for (Crtxcgi.CheckFileStatus s : files.values()) {
                    if (fileId == null || fileId.isEmpty() || fileId.equals(s.taskId)) {
                        list.add(copy(s));
                    }
                }
            }
            return list;
        }

        /**
         * Marks the files passed; a forbidden file stays forbidden. Returns 0, STATE_NO_RESULT
         * when nothing is stored, STATE_FORBIDDEN when a forbidden file was among them.
         */
        synchronized int markPassed(long messageId, String fileId) {
            Map<String, Crtxcgi.CheckFileStatus> files = mByMessage.get(messageId);
            boolean found = false;
            boolean forbidden = false;
            if (files != null) {
                for (Crtxcgi.CheckFileStatus s : files.values()) {
                    if (fileId == null || fileId.isEmpty() || fileId.equals(s.taskId)) {
                        found = true;
                        if (s.stateVirus == STATE_FORBIDDEN || s.stateDlp == STATE_FORBIDDEN) {
                            forbidden = true;
                        } else {
                            s.stateVirus = STATE_PASSED;
                            s.stateDlp = STATE_PASSED;
                        }
                    }
                }
            }
            return !found ? STATE_NO_RESULT : forbidden ? STATE_FORBIDDEN : 0;
        }

        private static Crtxcgi.CheckFileStatus copy(Crtxcgi.CheckFileStatus s) {
            try {
                return Crtxcgi.CheckFileStatus.parseFrom(MessageNano.toByteArray(s));
            } catch (InvalidProtocolBufferNanoException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static Store store(long handle) {
        Core.get().lookup(handle, Core.ProfileState.class);
        return Core.get().fileChecks();
    }

    // ---- FileCheckService natives ----

    /**
     * Checks every file of the request: the ones to upload (read from their paths) report progress
     * once each, then every file gets its status, stored under the request's message id, and the
     * state callback ends with the folded code and the statuses. All on the main looper.
     */
    public static void doFileCheckChains(long handle, byte[] reqData, final IFtnProgressCallback progressCallback,
            final IFileCheckStateCallback stateCallback) {
        Store store = store(handle);
        Crtxcgi.FileCheckChainsReq req;
        try {
            req = Crtxcgi.FileCheckChainsReq.parseFrom(reqData);
        } catch (InvalidProtocolBufferNanoException e) {
            Log.w(TAG, "bad file check request", e);
            deliver(stateCallback, STATE_BAD_REQUEST, new ArrayList<>());
            return;
        }
        CoreData.FileCheck config = Core.get().data().fileCheck;
        int checkType = req.reqInfo != null && req.reqInfo.checkType != 0 ? req.reqInfo.checkType
                : typeBits(config);
        final List<Crtxcgi.CheckFileStatus> statuses = new ArrayList<>();
        Crtxcgi.FileCheckChainsReq.UploadParam[] uploads = req.uploadPathList == null
                ? new Crtxcgi.FileCheckChainsReq.UploadParam[0] : req.uploadPathList;
        final int total = uploads.length;
        for (int i = 0; i < total; i++) {
            Crtxcgi.FileCheckChainsReq.UploadParam upload = uploads[i];
            byte[] content = read(upload.filePath);
            statuses.add(check(store, config, checkType, req.messageId, upload.taskId, upload.fileName, content));
            final String taskId = upload.taskId;
            final int current = i + 1;
            if (progressCallback != null) {
                Core.get().postToMain(() -> progressCallback.onProgress(taskId, current, total));
            }
        }
        if (req.reqInfo != null && req.reqInfo.fileInfo != null) {
            for (Crtxcgi.CheckFileInfo info : req.reqInfo.fileInfo) {
                // A file already on the server: its content is not here, so only its name is scanned.
                statuses.add(check(store, config, checkType, req.messageId, info.fileId, info.fileName, null));
            }
        }
        for (Crtxcgi.CheckFileStatus status : statuses) {
            store.put(status);
        }
        deliver(stateCallback, fold(statuses), statuses);
    }

    /** Folds the serialized statuses into one code; see {@link #fold}. */
    public static int getCheckResultCodeByList(long handle, byte[][] statusArray) {
        store(handle);
        List<Crtxcgi.CheckFileStatus> statuses = new ArrayList<>();
        if (statusArray != null) {
            for (byte[] data : statusArray) {
                try {
                    statuses.add(Crtxcgi.CheckFileStatus.parseFrom(data == null ? new byte[0] : data));
                } catch (InvalidProtocolBufferNanoException e) {
                    Log.w(TAG, "bad file status", e);
                    return STATE_BAD_REQUEST;
                }
            }
        }
        return fold(statuses);
    }

    /**
     * The check type bits for a file on the read side (opened or received; isRead) or the send
     * side, 0 when the corp does not check there. The wrapper names the second flag isSend; every
     * caller passes the conversation's SaaS flag there, and SaaS files are checked only when the
     * corp says so.
     */
    public static int getFileCheckType(long handle, boolean isRead, boolean isSaas) {
        store(handle);
        CoreData.FileCheck config = Core.get().data().fileCheck;
        if (isSaas && !config.saas) {
            return 0;
        }
        if (isRead ? !config.onRead : !config.onSend) {
            return 0;
        }
        return typeBits(config);
    }

    public static boolean isMessageNeedCheck(long handle, int msgType) {
        store(handle);
        List<Integer> types = Core.get().data().fileCheck.contentTypes;
        return types != null && types.contains(msgType);
    }

    /** The stored result of the message (or of one file): the folded code and the statuses; 4 when none. */
    public static void queryFileCheckResult(long handle, long msgId, String fileId, IFileCheckStateCallback callback) {
        List<Crtxcgi.CheckFileStatus> statuses = store(handle).get(msgId, fileId);
        deliver(callback, statuses.isEmpty() ? STATE_NO_RESULT : fold(statuses), statuses);
    }

    /** The user lets a doubtful file (or all of the message's) pass; 0 on success. */
    public static void updateFileCheckPass(long handle, long msgId, String fileId, final ICommonResultCallback callback) {
        final int result = store(handle).markPassed(msgId, fileId);
        if (callback != null) {
            Core.get().postToMain(() -> callback.onResult(result));
        }
    }

    /**
     * The server's check of a file message as it is sent, when the corp checks sent files of that
     * content type: the file (its url, else its file id, as the task id) is checked and the status
     * kept for the message.
     */
    static void checkSentFile(long messageId, int contentType, byte[] content) {
        CoreData.FileCheck config = Core.get().data().fileCheck;
        if (!config.onSend || config.contentTypes == null || !config.contentTypes.contains(contentType)) {
            return;
        }
        WwRichmessage.FileMessage file;
        try {
            file = WwRichmessage.FileMessage.parseFrom(content);
        } catch (InvalidProtocolBufferNanoException e) {
            Log.w(TAG, "bad file message " + messageId, e);
            return;
        }
        String url = file.url == null ? "" : new String(file.url, StandardCharsets.UTF_8);
        String taskId = !url.isEmpty() ? url : file.fileId == null ? "" : new String(file.fileId, StandardCharsets.UTF_8);
        String fileName = file.fileName == null ? "" : new String(file.fileName, StandardCharsets.UTF_8);
        Store store = Core.get().fileChecks();
        store.put(check(store, config, typeBits(config), messageId, taskId, fileName, read(url)));
    }

    // ---- the check ----

    private static int typeBits(CoreData.FileCheck config) {
        return (config.virus ? TYPE_VIRUS : 0) | (config.dlp ? TYPE_DLP : 0);
    }

    private static Crtxcgi.CheckFileStatus check(Store store, CoreData.FileCheck config, int checkType,
            long messageId, String taskId, String fileName, byte[] content) {
        Crtxcgi.CheckFileStatus status = new Crtxcgi.CheckFileStatus();
        status.checkId = store.nextCheckId();
        status.messageId = messageId;
        status.taskId = taskId == null ? "" : taskId;
        status.stateVirus = STATE_PASSED;
        status.stateDlp = STATE_PASSED;
        String text = content == null ? "" : new String(content, StandardCharsets.UTF_8);
        if ((checkType & TYPE_VIRUS) != 0 && content != null) {
            String word = firstFound(config.virusWords, text);
            if (word != null) {
                status.stateVirus = STATE_FORBIDDEN;
                status.virusErrorMessage = ("文件含有病毒特征：" + word).getBytes(StandardCharsets.UTF_8);
            }
        }
        if ((checkType & TYPE_DLP) != 0) {
            String word = firstFound(config.dlpWords, (fileName == null ? "" : fileName) + "\n" + text);
            if (word != null) {
                status.stateDlp = STATE_DOUBT;
                status.dlpErrorMessage = ("文件含有敏感信息：" + word).getBytes(StandardCharsets.UTF_8);
            }
        }
        return status;
    }

    private static String firstFound(List<String> words, String text) {
        if (words != null) {
            for (String word : words) {
                if (word != null && !word.isEmpty() && text.contains(word)) {
                    return word;
                }
            }
        }
        return null;
    }

    private static byte[] read(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            Log.w(TAG, "file to check is missing: " + path);
            return null;
        }
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            if (data.length > SCAN_LIMIT) {
                byte[] part = new byte[SCAN_LIMIT];
                System.arraycopy(data, 0, part, 0, SCAN_LIMIT);
                return part;
            }
            return data;
        } catch (IOException e) {
            Log.w(TAG, "cannot read " + path, e);
            return null;
        }
    }

    /** A file's code: the worse of its two states. */
    static int stateOf(Crtxcgi.CheckFileStatus status) {
        return worse(status.stateVirus, status.stateDlp);
    }

    /**
     * One code for many files, the worst wins: forbidden, then doubtful, then any other failure,
     * then still checking (0, 6); all passed (or no files) gives 1.
     */
    static int fold(List<Crtxcgi.CheckFileStatus> statuses) {
        int code = STATE_PASSED;
        for (Crtxcgi.CheckFileStatus status : statuses) {
            code = worse(code, stateOf(status));
        }
        return code;
    }

    private static int worse(int a, int b) {
        return rank(a) >= rank(b) ? a : b;
    }

    private static int rank(int code) {
        switch (code) {
            case STATE_PASSED:
                return 0;
            case STATE_CHECKING:
            case STATE_UPLOADING:
                return 1;
            case STATE_DOUBT:
                return 3;
            case STATE_FORBIDDEN:
                return 4;
            default:
                return 2;
        }
    }

    private static void deliver(final IFileCheckStateCallback callback, final int code,
            List<Crtxcgi.CheckFileStatus> statuses) {
        if (callback == null) {
            return;
        }
        final byte[][] data = new byte[statuses.size()][];
        for (int i = 0; i < data.length; i++) {
            data[i] = MessageNano.toByteArray(statuses.get(i));
        }
        Core.get().postToMain(() -> callback.onResult(code, data));
    }
}
