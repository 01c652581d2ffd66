/*
 * Reads a red envelope message's bytes as a HongBaoMsgContent and builds the row's content and
 * conversation summary from its wishing words; the entity read back through getMessageEntity may
 * be null, and each step then falls back to an empty string.
 */
package com.tencent.wework.msg.model;

import com.google.protobuf.nano.MessageNano;
import com.tencent.weworklocal.foundation.model.pb.WwRedenvelopes;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.Logger2;
import unnamed.StringUtil;

/**
 * Item for a red envelope (content type 26): the content is a WwRedenvelopes.HongBaoMsgContent
 * (wishing words, kind, the receivers of an exclusive one). Rows 34 (outgoing) and 35 (incoming).
 */
public class RedEnvelopeMessageItem extends MessageItem<WwRedenvelopes.HongBaoMsgContent> {

    @Override
    protected MessageNano parseMessage(byte[] blob) {
        WwRedenvelopes.HongBaoMsgContent message = null;
        // A failed parse is only logged, so null is returned instead of an exception.
        try {
            message = WwRedenvelopes.HongBaoMsgContent.parseFrom(blob);
        } catch (Exception e) {
            Logger2.w("RedEnvelopeMessageItem", "parseMessage", e);
        }
        return message;
    }

    @Override
    protected IMessageItemDefine.RefreshResult doRefreshContent() {
        IMessageItemDefine.RefreshResult result = new IMessageItemDefine.RefreshResult();
        // A null entity gives "", so the summary still reads as the string resource with empty
        // wishing.
        String wishing = getMessageEntity() == null ? "" : StringUtil.bytesToString(getMessageEntity().wishing);
        result.setContent(wishing);
        result.setSummary(AppContext.getString(R.string.red_envelope_summary, wishing));
        return result;
    }

    @Override
    protected int getViewType(boolean isOutgoing) {
        return isOutgoing ? 34 : 35;
    }
}
