/*
 * Handles the result of a sensitive-content check for a message: a match shows an informational
 * dialog, and otherwise the message goes on to the file security check through
 * checkFileSecurityOf.
 */
package unnamed;

import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.msg.views.MessageListBaseItemView;
import com.tencent.weworklocal.foundation.callback.ICommonBooleanCallback;
import com.zwfw.YueZhengYi.R;

public class BaseItemSensitiveCallback implements ICommonBooleanCallback {
    final MessageListBaseItemView itemView;
    final MessageItem messageItem;

    public BaseItemSensitiveCallback(MessageListBaseItemView messageListBaseItemView, MessageItem messageItem) {
        this.itemView = messageListBaseItemView;
        this.messageItem = messageItem;
    }

    @Override
    public void onResult(boolean filtered) {
        if (filtered) {
            // The dialog text names the unit or the enterprise settings depending on
            // AppContext.isSaas, and has one acknowledge button with no click handler.
            DialogUtil2.showDialog(this.itemView.getContext(), null, AppContext.getString(R.string.message_list_content_sensitive_match, new Object[]{AppContext.getString(AppContext.isSaas ? R.string.setting_unit_title : R.string.setting_enterprise)}), AppContext.getString(R.string.favorite_first_action_known), null);
            // Returning here keeps a matched message from reaching the file security check.
            return;
        }
        MessageListBaseItemView.checkFileSecurityOf(this.itemView, this.messageItem);
    }
}
