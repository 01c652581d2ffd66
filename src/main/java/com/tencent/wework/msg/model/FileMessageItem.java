package com.tencent.wework.msg.model;

import com.google.protobuf.nano.MessageNano;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import java.io.IOException;

import unnamed.AppContext;
import unnamed.StringUtil;

/**
 * A file message; its content is a WwRichmessage.FileMessage. The item's content is the file
 * name, and its summary names it after the file label.
 */
public class FileMessageItem extends RevokableMessageItem {

    @Override
    protected MessageNano parseMessage(byte[] blob) throws IOException {
        return WwRichmessage.FileMessage.parseFrom(blob);
    }

    @Override
    protected IMessageItemDefine.RefreshResult doRefreshContent() {
        IMessageItemDefine.RefreshResult result = new IMessageItemDefine.RefreshResult();
        WwRichmessage.FileMessage file = (WwRichmessage.FileMessage) getMessageEntity();
        String name = file == null ? "" : StringUtil.bytesToString(file.fileName);
        result.setContent(name);
        result.setSummary(AppContext.getString(R.string.conversation_summary_file) + name);
        return result;
    }

    /** Outgoing file 2, incoming file 7. */
    @Override
    protected int getViewType(boolean isOutgoing) {
        return isOutgoing ? 2 : 7;
    }

    /** The icon of the file's kind; every kind has the one file icon so far. */
    public int getFileTypeImageId() {
        return R.drawable.message_file_type_icon;
    }
}
