package com.tencent.wework.msg.model;

import android.text.TextUtils;

import com.zwfw.YueZhengYi.R;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import unnamed.AppContext;

/**
 * A text message. Its content is a rich message whose text parts (UTF-8) make the text; the item
 * shows it as is and sums it up as its first line. It may quote another message (QuotableMessageItem).
 */
public class RichTextMessageItem extends QuotableMessageItem {

    /** A rich message part's type: a piece of text. */
    private static final int TEXT_PART = 0;

    /** A meeting booked from the text (voice appointment mode), by its id. */
    public static class MakeAppointment {
        public byte[] appointId;
    }

    /** A text's content: a rich message of one text part. */
    public static byte[] toContent(CharSequence text) {
        WwRichmessage.Message part = new WwRichmessage.Message();
        part.content = text.toString().getBytes(StandardCharsets.UTF_8);
        WwRichmessage.RichMessage rich = new WwRichmessage.RichMessage();
        rich.messages = new WwRichmessage.Message[]{part};
        return MessageNano.toByteArray(rich);
    }

    /** The text of a text message's content (a serialized rich message); "" when it is none. */
    public static String textOf(byte[] content) {
        try {
            return textOf(WwRichmessage.RichMessage.parseFrom(content));
        } catch (InvalidProtocolBufferNanoException e) {
            return "";
        }
    }

    /** The text of a rich message: its text parts one after the other. */
    public static String textOf(WwRichmessage.RichMessage rich) {
        StringBuilder text = new StringBuilder();
        if (rich != null && rich.messages != null) {
            for (WwRichmessage.Message part : rich.messages) {
                if (part.contentType == TEXT_PART) {
                    text.append(new String(part.content, StandardCharsets.UTF_8));
                }
            }
        }
        return text.toString();
    }

    @Override
    protected MessageNano parseMessage(byte[] blob) throws IOException {
        return WwRichmessage.RichMessage.parseFrom(blob);
    }

    @Override
    protected IMessageItemDefine.RefreshResult doRefreshContent() {
        IMessageItemDefine.RefreshResult result = new IMessageItemDefine.RefreshResult();
        final String text = textOf(getRichMessage());
        setExtraContent(text);
        result.setContent(text);
        // The summary is the text on one line.
        result.setSummary(text.replace('\n', ' '));
        return result;
    }

    @Override
    protected int getViewType(boolean isOutgoing) {
        return getViewTypeByContentType(getContentType());
    }

    /** Outgoing text 0, incoming text 5. */
    protected int getViewTypeByContentType(int contentType) {
        return isOutgoing() ? 0 : 5;
    }

    /** The text as it goes out when copied or forwarded. */
    public CharSequence getForwardMessage() {
        return getExtraContent();
    }

    // The core's text messages carry no booked meeting yet, so a text has none: no appointment,
    // no start time, nobody who accepted.

    public MakeAppointment getMakeAppointment() {
        return null;
    }

    public long getAppointTime() {
        return 0L;
    }

    public long[] getAcceptVid() {
        return new long[0];
    }

    /** One div of the text, its lines kept. */
    @Override
    public String getH5RepresentString(IMessageItemDefine.H5Options options, int position) {
        return String.format("<div style=\"color:#262626;\">%s</div>",
                TextUtils.htmlEncode(getContent().toString()).replace("\n", "<br/>"));
    }
}
