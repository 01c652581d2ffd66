package com.tencent.wework.msg.model;

import com.google.protobuf.nano.MessageNano;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import java.io.IOException;

import unnamed.AppContext;
import unnamed.StringUtil;

/**
 * A shared location; its content is a WwRichmessage.LocationMessage. The item's content is the
 * place's name and its extra content the address; the row is view type 15 sent, 20 received.
 */
public class LocationMessageItem extends RevokableMessageItem {

    @Override
    protected MessageNano parseMessage(byte[] blob) throws IOException {
        return WwRichmessage.LocationMessage.parseFrom(blob);
    }

    @Override
    protected IMessageItemDefine.RefreshResult doRefreshContent() {
        IMessageItemDefine.RefreshResult result = new IMessageItemDefine.RefreshResult();
        WwRichmessage.LocationMessage location = getLocationMessage();
        if (location != null) {
            result.setContent(StringUtil.bytesToString(location.title));
            setExtraContent(StringUtil.bytesToString(location.address));
        }
        result.setSummary(AppContext.getString(R.string.conversation_summary_location));
        return result;
    }

    public WwRichmessage.LocationMessage getLocationMessage() {
        return (WwRichmessage.LocationMessage) getMessageEntity();
    }

    @Override
    protected int getViewType(boolean isOutgoing) {
        return isOutgoing ? 15 : 20;
    }
}
