package com.tencent.wework.msg.model;

import com.google.protobuf.nano.MessageNano;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import java.io.IOException;

import unnamed.AppContext;

/**
 * A video message; its content is a WwRichmessage.VideoMessage (id, url, preview, keys, size).
 */
public class VideoMessageItem extends RevokableMessageItem {

    @Override
    protected MessageNano parseMessage(byte[] blob) throws IOException {
        return WwRichmessage.VideoMessage.parseFrom(blob);
    }

    @Override
    protected IMessageItemDefine.RefreshResult doRefreshContent() {
        IMessageItemDefine.RefreshResult result = new IMessageItemDefine.RefreshResult();
        result.setSummary(AppContext.getString(R.string.conversation_summary_video));
        // Without a row of its own the video shows in a text bubble, which tells what it is.
        result.setContent(result.getSummary());
        return result;
    }
}
