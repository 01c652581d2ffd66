/*
 * Message-list callback that picks the message to forward and then opens the contact picker for
 * it. It takes the first returned item when that is a MessageItem, and otherwise the item
 * MessageManager holds for the fragment's conversation, message id and sub id. The chosen item is
 * stored in ForwardHelper before the picker starts, with request code 257, the remark and the
 * caller's intent.
 */
package unnamed;

import android.content.Intent;

import com.tencent.wework.msg.api.IMsgItem;
import com.tencent.wework.msg.controller.FileDownloadPreviewBaseFragment;
import com.tencent.wework.msg.model.MessageItem;

import java.util.List;

public class ForwardMessageCallback implements MsgListCallback {
    final FileDownloadPreviewBaseFragment fragment;
    final CharSequence remark;
    final Intent intent;

    public ForwardMessageCallback(FileDownloadPreviewBaseFragment fragment, CharSequence remark, Intent intent) {
        this.fragment = fragment;
        this.remark = remark;
        this.intent = intent;
    }

    @Override
    public void onResult(int errorCode, String errorMessage, List<IMsgItem> list) {
        // Fall back to the locally stored message when the query returned nothing
        MessageItem localMessageItem = !AppContext.isEmpty(list) && list.get(0) instanceof MessageItem ? (MessageItem) list.get(0)
                : MessageManager.getInstance().getMessageItem(FileDownloadPreviewBaseFragment.accessConversationId(fragment), FileDownloadPreviewBaseFragment.accessMessageId(fragment), (int) FileDownloadPreviewBaseFragment.accessMessageSubId(fragment));
        // errorCode and errorMessage are not read, so a failed query with an empty list still
        // takes the local lookup.
        ForwardHelper.getInstance().setForwardItem(localMessageItem);
        // The sub id is cast to int for the lookup above but sent here as a string, and an empty
        // string fills the argument before the remark.
        ContactPickerResult.startForward(fragment.getActivity(), 257, 1, FileDownloadPreviewBaseFragment.accessConversationId(fragment), FileDownloadPreviewBaseFragment.accessMessageId(fragment), String.valueOf(FileDownloadPreviewBaseFragment.accessMessageSubId(fragment)), "", remark, intent);
    }
}
