// Stand-in for the native core's RedEnvelopesService (outside code): red envelopes and gifts
// (礼事). The in-memory server holds no gifts, so a gift detail query finds nothing. A red
// envelope is kept by its message (conversation id, message id) from the first grab on: who sent
// it, its kind, its receivers (an exclusive one: only the vids of its tovidlist) and who opened it.
package com.tencent.weworklocal.foundation.logic;

import com.tencent.weworklocal.foundation.callback.IRedEnvelopeGrabCallBack;
import com.tencent.weworklocal.foundation.callback.IRedEnvelopesQueryDetailCallBack;
import com.tencent.weworklocal.foundation.common.NativeHandleHolder;
import com.tencent.weworklocal.foundation.model.RedEnvelopesGrabHongBaoResult;
import com.tencent.weworklocal.foundation.model.pb.WwRedenvelopes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wwcore.Core;

public class RedEnvelopesService extends NativeHandleHolder {

    public static final int ERR_NOT_LOGIN = 1;
    /** No red envelope has this id and ticket. */
    public static final int ERR_NOT_FOUND = 2;
    /** The envelope can't be opened by this user: already opened, all taken, or exclusive to others. */
    public static final int ERR_CANNOT_OPEN = 3;

    /** Kinds (HongBaoInfo.hongbaotype, as HongBaoMsgContent.hongbaotype): random, exclusive. */
    public static final int TYPE_RANDOM = 1;
    public static final int TYPE_EXCLUSIVE = 3;
    /** HongBaoInfo.status: still to be had; all taken (every receiver of an exclusive one opened it). */
    public static final int STATUS_OPEN = 1;
    public static final int STATUS_FINISHED = 2;

    /** The envelopes of every profile, by message. */
    private static final Map<String, Envelope> sEnvelopes = new HashMap<>();

    static {
        Core.onReset(() -> {
            synchronized (sEnvelopes) {
                sEnvelopes.clear();
            }
        });
    }

    private static final class Envelope {
        final long senderVid;
        final int type;
        final long[] toVids;
        final List<Long> receivers = new ArrayList<>();

        Envelope(long senderVid, int type, long[] toVids) {
            this.senderVid = senderVid;
            this.type = type;
            this.toVids = toVids == null ? new long[0] : toVids;
        }

        boolean isFinished() {
            if (type != TYPE_EXCLUSIVE) {
                return false;
            }
            for (long vid : toVids) {
                if (!receivers.contains(vid)) {
                    return false;
                }
            }
            return true;
        }

        boolean canOpen(long vid) {
            if (receivers.contains(vid) || isFinished()) {
                return false;
            }
            if (type != TYPE_EXCLUSIVE) {
                return true;
            }
            for (long to : toVids) {
                if (to == vid) {
                    return true;
                }
            }
            return false;
        }

        RedEnvelopesGrabHongBaoResult toResult() {
            WwRedenvelopes.HongBaoInfo info = new WwRedenvelopes.HongBaoInfo();
            info.hongbaotype = type;
            info.status = isFinished() ? STATUS_FINISHED : STATUS_OPEN;
            info.sendervid = senderVid;
            WwRedenvelopes.HongBaoReceiveInfo[] receiveInfos = new WwRedenvelopes.HongBaoReceiveInfo[receivers.size()];
            for (int i = 0; i < receiveInfos.length; i++) {
                receiveInfos[i] = new WwRedenvelopes.HongBaoReceiveInfo();
                receiveInfos[i].vid = receivers.get(i);
            }
            return new RedEnvelopesGrabHongBaoResult(info, receiveInfos);
        }
    }

    RedEnvelopesService(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /** The current profile's service. */
    public static RedEnvelopesService getService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetRedEnvelopesService();
    }

    /** The details of a gift by its id and ticket; the callback gets (success, code, result). */
    public void queryLishiDetail(String hongBaoId, String ticket, int ticketType, int scene,
            final IRedEnvelopesQueryDetailCallBack callback) {
        final int code = Core.get().lookup(mNativeHandle, Core.ProfileState.class).isLogined() ? ERR_NOT_FOUND : ERR_NOT_LOGIN;
        Core.get().postToMain(() -> callback.onResult(false, code, null));
    }

    /**
     * A tap on the red envelope of a message: the envelope's state (kind, status, sender) and who
     * opened it so far; the message's content (kind, receivers) and sender describe it the first
     * time. Answered on the main thread.
     */
    public void grabHongBao(long conversationId, long messageId, long senderVid, WwRedenvelopes.HongBaoMsgContent content,
            final IRedEnvelopeGrabCallBack callback) {
        Core.ProfileState profile = Core.get().lookup(mNativeHandle, Core.ProfileState.class);
        if (!profile.isLogined()) {
            Core.get().postToMain(() -> callback.onResult(false, ERR_NOT_LOGIN, null));
            return;
        }
        final RedEnvelopesGrabHongBaoResult result;
        synchronized (sEnvelopes) {
            String key = conversationId + ":" + messageId;
            Envelope envelope = sEnvelopes.get(key);
            if (envelope == null) {
                if (content == null) {
                    Core.get().postToMain(() -> callback.onResult(false, ERR_NOT_FOUND, null));
                    return;
                }
                envelope = new Envelope(senderVid, content.hongbaotype, content.tovidlist);
                sEnvelopes.put(key, envelope);
            }
            result = envelope.toResult();
        }
        Core.get().postToMain(() -> callback.onResult(true, 0, result));
    }

    /**
     * Opens (receives) a grabbed envelope as the signed-in user: ERR_NOT_FOUND when it was never
     * grabbed, ERR_CANNOT_OPEN (with the envelope's state) when this user may not open it; on
     * success the state with this user among the receivers. Answered on the main thread.
     */
    public void openHongBao(long conversationId, long messageId, final IRedEnvelopeGrabCallBack callback) {
        Core.ProfileState profile = Core.get().lookup(mNativeHandle, Core.ProfileState.class);
        if (!profile.isLogined()) {
            Core.get().postToMain(() -> callback.onResult(false, ERR_NOT_LOGIN, null));
            return;
        }
        final long vid = profile.account.vid;
        final int code;
        final RedEnvelopesGrabHongBaoResult result;
        synchronized (sEnvelopes) {
            Envelope envelope = sEnvelopes.get(conversationId + ":" + messageId);
            if (envelope == null) {
                code = ERR_NOT_FOUND;
                result = null;
            } else if (!envelope.canOpen(vid)) {
                code = ERR_CANNOT_OPEN;
                result = envelope.toResult();
            } else {
                envelope.receivers.add(vid);
                code = 0;
                result = envelope.toResult();
            }
        }
        Core.get().postToMain(() -> callback.onResult(code == 0, code, result));
    }
}
