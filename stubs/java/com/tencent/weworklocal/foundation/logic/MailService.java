// Stand-in for the native core's MailService (outside code): the signed-in user's bound mail
// account (a Gmail token), the mails deleted, and mail attachments saved on this device. There is
// no mail server behind it: an attachment is there only if its file was saved before.
package com.tencent.weworklocal.foundation.logic;

import android.content.Context;
import android.util.Log;

import com.tencent.weworklocal.foundation.callback.GetAvatarUrlCallback;
import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;
import com.tencent.weworklocal.foundation.common.NativeHandleHolder;
import com.tencent.weworklocal.foundation.model.Mail;
import com.tencent.weworklocal.foundation.model.pb.WwMail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import wwcore.Core;

public class MailService extends NativeHandleHolder {

    private static final String TAG = "wwcore.Mail";

    /** Attachment download states (WwMail.MailAttachment.downloadState). */
    public static final int ATTACH_STATE_STOPPED = 1;
    public static final int ATTACH_STATE_DOWNLOADING = 2;
    public static final int ATTACH_STATE_FAILED = 3;
    public static final int ATTACH_STATE_DONE = 4;

    public static final int ERR_NOT_LOGIN = 1;
    /** The mail database failed (forced by SimulateDBError). */
    public static final int ERR_DB = 2;

    private String mBoundMail;
    private String mGmailToken;
    private final Set<String> mDeletedMails = new HashSet<>();
    private boolean mSimulateDbError;

    MailService(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    private long vid() {
        Core.ProfileState p = Core.get().lookup(mNativeHandle, Core.ProfileState.class);
        return p.account == null ? 0L : p.account.vid;
    }

    private static void post(Runnable task) {
        Core.get().postToMain(task);
    }

    /** Debug: the next operation on the mail database fails with ERR_DB. */
    public synchronized void SimulateDBError() {
        mSimulateDbError = true;
    }

    /** 0, ERR_NOT_LOGIN, or ERR_DB once after SimulateDBError. */
    private synchronized int dbCode() {
        if (vid() == 0L) {
            return ERR_NOT_LOGIN;
        }
        if (mSimulateDbError) {
            mSimulateDbError = false;
            Log.w(TAG, "simulated mail database error");
            return ERR_DB;
        }
        return 0;
    }

    /**
     * Where the attachment is saved: files/mail/<vid>/<name> in the app's storage; "" for no
     * attachment or before sign-in.
     */
    public String GetMailAttachmentSavePath(WwMail.MailAttachment attachment) {
        Context context = Core.get().context();
        long vid = vid();
        if (attachment == null || context == null || vid == 0L) {
            return "";
        }
        String name = attachment.name == null ? "" : new String(attachment.name, StandardCharsets.UTF_8);
        name = name.replace('/', '_').replace('\\', '_').trim();
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            name = "attachment";
        }
        return new File(new File(new File(context.getFilesDir(), "mail"), String.valueOf(vid)), name).getAbsolutePath();
    }

    /**
     * Loads an attachment: one already saved is done at once; any other cannot be fetched (no mail
     * server) and fails. The mail's observers hear the state on the main looper.
     */
    public void LoadMailAttachment(final int index, final Mail mail) {
        if (mail == null) {
            return;
        }
        WwMail.MailAttachment[] list = mail.getInfo().attachList;
        WwMail.MailAttachment attachment = list != null && index >= 0 && index < list.length ? list[index] : null;
        String path = GetMailAttachmentSavePath(attachment);
        final boolean saved = dbCode() == 0 && !path.isEmpty() && new File(path).isFile();
        post(() -> {
            mail.attachmentStateChanged(index, ATTACH_STATE_DOWNLOADING, 0f);
            if (saved) {
                mail.attachmentStateChanged(index, ATTACH_STATE_DONE, 1f);
            } else {
                mail.attachmentStateChanged(index, ATTACH_STATE_FAILED, 0f);
            }
        });
    }

    /** Stops an attachment's download; it is left stopped. */
    public void StopDownloadingAttachment(final int index, final Mail mail, final ICommonResultCallback callback) {
        post(() -> {
            if (mail != null) {
                mail.attachmentStateChanged(index, ATTACH_STATE_STOPPED, 0f);
            }
            if (callback != null) {
                callback.onResult(0);
            }
        });
    }

    /** Deletes the mails (by mail id) from the user's mailbox. */
    public void DeleteMails(String[] mailIds, final ICommonResultCallback callback) {
        final int code = dbCode();
        if (code == 0 && mailIds != null) {
            synchronized (this) {
                for (String id : mailIds) {
                    if (id != null && !id.isEmpty()) {
                        mDeletedMails.add(id);
                    }
                }
            }
        }
        if (callback != null) {
            post(() -> callback.onResult(code));
        }
    }

    /** Binds the Gmail account: the token the mail sync signs in with. */
    public synchronized void UpdateGMailToken(String token, String email) {
        mGmailToken = token;
        mBoundMail = email;
        Log.i(TAG, "mail bound: " + email);
    }

    /** Unbinds the mail account and forgets its token. */
    public synchronized void ResetMailProfileUnBind() {
        Log.i(TAG, "mail unbound: " + mBoundMail);
        mGmailToken = null;
        mBoundMail = null;
    }

    /**
     * The avatar of a mail address at the given size. No address has an avatar here: the answer is
     * 0 with an empty URL, so the caller shows its own photo.
     */
    public void getAvatarUrl(String mailAddress, int size, final GetAvatarUrlCallback callback) {
        post(() -> callback.onResult(0, ""));
    }
}
