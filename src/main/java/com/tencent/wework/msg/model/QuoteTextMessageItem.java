/*
 * A rich-text item for quote replies. It uses view type 102 for outgoing and 103 for incoming, and
 * when the reply is empty it shows a fixed quote-message label in previews and HTML instead of its
 * content.
 */
package com.tencent.wework.msg.model;

import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;

public class QuoteTextMessageItem extends RichTextMessageItem {

    @Override
    protected int getViewTypeByContentType(int contentType) {
        return isOutgoing() ? 102 : 103;
    }

    @Override
    public CharSequence getPreviewContent() {
        if (isEmptyReplyMsg()) {
            return AppContext.getString(R.string.conversation_summary_quote_message);
        } else {
            return getContent();
        }
    }

    @Override
    public String getH5RepresentString(IMessageItemDefine.H5Options options, int position) {
        if (isEmptyReplyMsg()) {
            // The empty-reply label is wrapped in a div with a fixed text color.
            return String.format("<div style=\"color:#262626;\">%s</div>", AppContext.getString(R.string.conversation_summary_quote_message));
        } else {
            return super.getH5RepresentString(options, position);
        }
    }

}
