package unnamed;

import com.tencent.wework.msg.views.MessageItemTextView;

/**
 * The mail address menu of a message text: its one row copies the address.
 */
public class MailCopyClickListener implements OnConversationEventListener.ListItemClickListener {

    final MessageItemTextView view;
    final String linkText;

    public MailCopyClickListener(MessageItemTextView view, String linkText) {
        this.view = view;
        this.linkText = linkText;
    }

    @Override
    public void onListItemClick(DialogItem item) {
        if (item.itemId == 0) {
            AppContext.copyToClipboard("mail_address", linkText);
            ToastUtil.show(com.tencent.qmui.R.string.has_copied, 1);
        }
    }
}
