/*
 * Converter that turns raw byte content into a String for the apply-content item view, delegating
 * all of the decoding to EmptyStrings.decodeToString.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListApplyCommContentItemView;

public class ApplyContentStringConverter implements Converters.Converter<byte[]> {
    final MessageListApplyCommContentItemView itemView;

    public ApplyContentStringConverter(MessageListApplyCommContentItemView messageListApplyCommContentItemView) {
        this.itemView = messageListApplyCommContentItemView;
    }

    @Override
    public String toString(byte[] data) {
        return EmptyStrings.decodeToString(data);
    }
}
