package com.tencent.wework.msg.model;

import com.google.protobuf.nano.MessageNano;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import java.io.IOException;

import unnamed.AppContext;

/**
 * A voice message (content type 16); its content is a WwRichmessage.FileMessage of the AMR-NB
 * recording. The item's content is the length, e.g. 5"; the row is view type 3 sent, 8 received.
 */
public class VoiceMessageItem extends RevokableMessageItem {

    /** The AMR file header's length, and the bytes of one second at 12.2 kbit/s. */
    private static final int AMR_HEADER_LENGTH = 6;
    private static final int AMR_BYTES_PER_SECOND = 1600;

    @Override
    protected MessageNano parseMessage(byte[] blob) throws IOException {
        return WwRichmessage.FileMessage.parseFrom(blob);
    }

    @Override
    protected IMessageItemDefine.RefreshResult doRefreshContent() {
        IMessageItemDefine.RefreshResult result = new IMessageItemDefine.RefreshResult();
        result.setContent(AppContext.getString(R.string.message_list_voice_duration, getVoiceSeconds()));
        result.setSummary(AppContext.getString(R.string.conversation_summary_voice));
        return result;
    }

    /** The length in whole seconds, at least 1 (the recording's size at AMR-NB 12.2 kbit/s). */
    public int getVoiceSeconds() {
        WwRichmessage.FileMessage file = (WwRichmessage.FileMessage) getMessageEntity();
        long size = file == null ? 0L : file.size;
        return (int) Math.max(1L, (size - AMR_HEADER_LENGTH + AMR_BYTES_PER_SECOND / 2) / AMR_BYTES_PER_SECOND);
    }

    @Override
    protected int getViewType(boolean isOutgoing) {
        return isOutgoing ? 3 : 8;
    }
}
