/*
 * Process-wide cache of file-check states, keyed by message id plus an optional task id, and the
 * entry point that starts checks or queries their results. checkMessageKeyed builds a request
 * through FileCheckBuilder, and its FileCheckRequestCallback calls startCheck. startCheck records
 * a waiting code and runs FileCheckService.doFileCheck, whose progress and result callbacks write
 * back through updateState. queryState answers from the cache or starts a query, with keyCache
 * tracking queries in flight. updateState writes through putState and then notifies listeners of
 * that key via TaskStateDispatcher.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.FileCheckService;
import com.tencent.weworklocal.foundation.logic.Profile;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.pb.Corpinfo;
import com.tencent.weworklocal.foundation.model.pb.Crtxcgi;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class FileCheckManager {
    /**
     * Latest code, statuses and flag per buildKey key; a key with no entry reads as code -1.
     */
    private final HashMap<String, FileCheckState> states = new HashMap();
    /**
     * setSkipped(key, false) adds a key here and setSkipped(key, true) removes it.
     */
    private final HashSet<String> skipped = new HashSet();
    /**
     * Per-key request tracking used by queryState and FileCheckQueryCallback; IdentityKeyCache
     * uses the key string unchanged.
     */
    final KeyCache<String, String> keyCache = new IdentityKeyCache(this);
    private final WeakHashMap<Long, String> weakCache = new WeakHashMap();

    private static FileCheckManager instance = null;

    public static FileCheckManager getInstance() {
        // The null check is repeated inside the class lock so that two callers passing the first
        // check do not each construct an instance.
        if (instance == null) {
            synchronized (FileCheckManager.class) {
                if (instance == null) {
                    instance = new FileCheckManager();
                }
            }
        }
        return instance;
    }

    public boolean isSkipped(String key) {
        // Returns false without a lookup when nothing is skipped or the key is empty.
        if (this.skipped.isEmpty()) {
            return false;
        }
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return this.skipped.contains(key);
    }

    public void setSkipped(String key, boolean flag) {
        // When neither virus nor DLP checking is open, skip marks are never changed.
        if (!this.isCheckEnabled()) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (flag) {
            this.skipped.remove(key);
        } else {
            this.skipped.add(key);
        }
    }

    private FileCheckManager() {

    }

    public int getStateCode(String key) {
        FileCheckState state = this.states.get(key);
        // -1 means no cached state; queryState treats it as unknown and may start a query.
        return state == null ? -1 : state.code;
    }

    public int getStateCodeOf(long messageId, String taskId) {
        return this.getStateCode(buildKey(messageId, taskId));
    }

    public int getStateCodeOfMessage(long messageId) {
        // An empty taskId makes buildKey return the bare message id, so this reads the
        // message-level entry.
        return this.getStateCodeOf(messageId, "");
    }

    public Crtxcgi.CheckFileStatus[] getStatuses(long messageId, String taskId) {
        String key = buildKey(messageId, taskId);
        return this.getStatusesByKey(key);
    }

    public Crtxcgi.CheckFileStatus[] getStatusesOfMessage(long messageId) {
        return this.getStatuses(messageId, "");
    }

    /**
     * Get all statuses of a messageId, one per checkId
     */
    public Crtxcgi.CheckFileStatus[] getAllStatuses(long messageId) {
        // Merges statuses from the message key and every task key of that message. For message 42
        // it reads "42" and "42::a", but not "420", which neither equals "42" nor starts with
        // "42::". Statuses are keyed by checkId, so entries that share a checkId collapse to one,
        // and HashMap iteration order decides which of them is kept.
        String key = FileCheckManager.buildKey(messageId, "");
        Set<Map.Entry<String, FileCheckState>> entries = this.states.entrySet();
        HashMap<String, Crtxcgi.CheckFileStatus> map = new HashMap();
        for (Map.Entry<String, FileCheckState> entry : entries) {
            if ((entry.getKey().equals(key) || entry.getKey().startsWith(key + "::")) && entry.getValue() != null && !ArrayUtils.isEmpty(entry.getValue().statuses)) {
                for (Crtxcgi.CheckFileStatus status : entry.getValue().statuses) {
                    map.put(StringUtil.valueOf(status.checkId), status);
                }
            }
        }
        // One slot per distinct checkId; if no key matches, the array is empty and never null.
        Crtxcgi.CheckFileStatus[] statuses = new Crtxcgi.CheckFileStatus[map.size()];
        Collection<Crtxcgi.CheckFileStatus> values = map.values();
        values.toArray(statuses);
        return statuses;
    }

    public Crtxcgi.CheckFileStatus[] getStatusesByKey(String key) {
        FileCheckState state = this.states.get(key);
        // Null both when the key has no entry and when its entry holds null statuses.
        return state == null ? null : state.statuses;
    }

    public boolean isFlagged(String key) {
        FileCheckState state = this.states.get(key);
        return state != null && state.flagged;
    }

    /**
     * Update state/statuses only
     *
     * @param isFlag      isFlag and flagged only take effect when newCode=3
     */
    public void putState(String key, int newCode, Crtxcgi.CheckFileStatus[] newStatuses, boolean isFlag) {
        // A new entry is flagged only when isFlag is set and the code is 3. When more than one
        // status is given, each is also stored under its own messageId and taskId key as a
        // single-status, unflagged entry. For example, key "42" with statuses whose messageId is
        // 42 and whose taskIds are "a" and "b" also creates "42::a" and "42::b".
        FileCheckState current = this.states.get(key);
        if (current == null) {
            this.states.put(key, new FileCheckState(newCode, newStatuses, isFlag && newCode == 3));
            if ((!ArrayUtils.isEmpty(newStatuses)) && newStatuses.length > 1) {
                for (Crtxcgi.CheckFileStatus status : newStatuses) {
                    FileCheckState state = new FileCheckState(newCode, new Crtxcgi.CheckFileStatus[]{status}, false);
                    this.states.put(FileCheckManager.buildKey(status.messageId, status.taskId), state);
                }
            }
            return;
        }
        // For an existing entry, the code and flag are always overwritten.
        current.code = newCode;
        current.flagged = isFlag && newCode == 3;
        // For code 1 with statuses already present, the old statuses are kept, both their DLP and
        // virus states are set to 1, and newStatuses is ignored. With no statuses present, code 1
        // falls through to replacement.
        if (newCode == 1 && (!ArrayUtils.isEmpty(current.statuses))) {
            for (Crtxcgi.CheckFileStatus status2 : current.statuses) {
                status2.stateDlp = newCode;
                status2.stateVirus = newCode;
            }
            return;
        }
        // Replaces the statuses even when newStatuses is null.
        current.statuses = newStatuses;
        if ((!ArrayUtils.isEmpty(newStatuses)) && newStatuses.length > 1) {
            for (Crtxcgi.CheckFileStatus status3 : newStatuses) {
                FileCheckState state = new FileCheckState(newCode, new Crtxcgi.CheckFileStatus[]{status3}, false);
                this.states.put(FileCheckManager.buildKey(status3.messageId, status3.taskId), state);
            }
        }
    }

    /**
     * Update state/statuses and notify the listeners of the key
     *
     * @see #putState(String, int, Crtxcgi.CheckFileStatus[], boolean)
     */
    public void updateState(String key, int errCode, Crtxcgi.CheckFileStatus[] newStatuses, boolean isFlag) {
        // The cache is written before listeners are notified, so a listener that reads this
        // manager during dispatch sees the new code. The flag set by putState is cleared right
        // after dispatch, so isFlagged is true for code 3 only while listeners are running.
        this.putState(key, errCode, newStatuses, isFlag);
        TaskStateDispatcher.getInstance().dispatchState(key, errCode);
        if (errCode == 3 && isFlag) {
            FileCheckState state = this.states.get(key);
            if (state != null) {
                state.flagged = false;
            }
        }
    }

    /**
     * Query state of specific key.
     * <p>
     * A known state is reported at once; with no state and canReq set,
     * a query request for messageId+taskId (taskKey) may be started.
     */
    public void queryState(long messageId, final String taskId, boolean canReq, FileCheckTask listener) {
        // Reads the cached code for this message and task key.
        final String messageKey = buildKey(messageId, taskId);
        int c2 = getStateCode(messageKey);
        switch (c2) {
            case -1:
                if (!canReq) {
                    // no request allowed: wait for the state to be dispatched
                    listener.onStateChange(c2);
                    TaskStateDispatcher.getInstance().addListener(listener);
                    break;
                }
                // Request state comes from keyCache; codes 1 and 2 stop a duplicate or hopeless
                // query.
                int code = keyCache.getRequestState(messageKey);
                switch (code) {
                    case 1:
                        // has request, wait callback
                        listener.onStateChange(-1);
                        TaskStateDispatcher.getInstance().addListener(listener);
                        break;
                    case 2:
                        // no data and cannot query
                        listener.onStateChange(4);
                        listener.onFinished(false);
                        break;
                    default:
                        // query state
                        listener.onStateChange(-1);
                        // The key is marked started before the service call;
                        // FileCheckQueryCallback ends the mark when the result arrives.
                        keyCache.onRequestStart(messageKey);
                        Logger2.d("FileCheckManager", "[OnFileCheck] queryFileCheckResult messageId", messageId, "taskId", taskId);
                        FileCheckService.getService().queryFileCheckResult(messageId, taskId, new FileCheckQueryCallback(this, messageId, taskId, messageKey, listener));
                        break;
                }
                break;
            // Codes 0 and 6 are still running, so the task is registered to receive the later
            // dispatchState for its key.
            case 0:
            case 6:
                // waiting
                listener.onStateChange(c2);
                TaskStateDispatcher.getInstance().addListener(listener);
                break;
            // Any other code is final, and the task gets both the code and whether it counts as
            // success.
            default:
                // complete
                listener.onStateChange(c2);
                listener.onFinished(FileCheckCodes.ResultCodes.isSuccessCode(c2));
                break;
        }
    }

    /**
     * @param taskId    nullable
     */
    public static String buildKey(long messageId, String taskId) {
        // (42, null) and (42, "") give "42"; (42, "a") gives "42::a". Locale.US keeps the digits
        // in ASCII.
        if (TextUtils.isEmpty(taskId)) {
            return String.valueOf(messageId);
        } else {
            return String.format(Locale.US, "%d%s%s", messageId, "::", taskId);
        }
    }

    /**
     * Build the file check request of a message and start the check
     */
    public void checkMessageKeyed(Conversation conversation, long messageId, WwMessage.Message message, String taskId, boolean isAV, boolean isDlp, FileCheckTask listener) {
        // With checking disabled, the task finishes as successful at once and no state is stored.
        if (!this.isCheckEnabled()) {
            listener.onFinished(true);
            return;
        }
        // A messageId of 0 means the id is taken from the message itself.
        final long msgId = messageId == 0L ? message.id : messageId;
        final String key = buildKey(msgId, taskId);
        FileCheckBuilder.check(conversation, message, isAV, isDlp, new FileCheckRequestCallback(this, msgId, key, listener));
    }

    final void startCheck(String key, Crtxcgi.FileCheckChainsReq chains, FileCheckTask listener) {
        // Code 6 is used when the request has upload paths, otherwise 0. FileCheckProgressCallback
        // later moves 6 to 0 once all files are done.
        int initState = ArrayUtils.isEmpty(chains.uploadPathList) ? 0 : 6;
        // The waiting code is stored and dispatched before the service runs, so listeners see it
        // first. isFlag has no effect here because the code is not 3.
        this.updateState(key, initState, null, true);
        FileCheckService.getService().doFileCheck(chains, new FileCheckProgressCallback(this,initState,listener,key), new FileCheckResultCallback(this,listener,key));
    }

    public void checkMessage(Conversation conversation, WwMessage.Message message, boolean isAV, boolean isDlp, FileCheckTask listener) {
        this.checkMessageKeyed(conversation, 0L, message, "", isAV, isDlp, listener);
    }

    public boolean isCheckEnabled() {
        // True when the current profile's corp config opens either virus or DLP checking; false if
        // the profile, config or security info is missing.
        Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
        if (profile != null && profile.getCorpInfo() != null && profile.getCorpInfo().checkFileSecurityInfo != null) {
            Corpinfo.CorpConfig corpInfo = profile.getCorpInfo();
            return corpInfo.checkFileSecurityInfo.isOpenCheckVirus || corpInfo.checkFileSecurityInfo.isOpenDlp;
        }
        return false;
    }

    /**
     * Mutable entry shared by reference; putState changes an existing one in place rather than
     * replacing it.
     */
    public static final class FileCheckState {

        public int code;
        public Crtxcgi.CheckFileStatus[] statuses;
        public boolean flagged;

        public FileCheckState(int code, Crtxcgi.CheckFileStatus[] statuses, boolean flagged) {
            this.code = code;
            this.statuses = statuses;
            this.flagged = flagged;
        }
    }
}
