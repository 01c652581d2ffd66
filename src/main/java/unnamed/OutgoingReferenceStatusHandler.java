/*
 * Maps the FileCheckStateTask callbacks onto the small state view of an outgoing reference
 * message, which has no progress bar. Progress hides the icon and shows bare text, a result puts
 * the send-failed drawable beside an emptied text, clearing empties the text, and onNoFiles does
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.tencent.wework.common.views.MessageCommonStateView;
import com.tencent.wework.msg.views.MessageListOutgoingReferenceItemView;
import com.zwfw.YueZhengYi.R;

public class OutgoingReferenceStatusHandler extends FileCheckStateTask {

    final MessageListOutgoingReferenceItemView itemView;

    public OutgoingReferenceStatusHandler(MessageListOutgoingReferenceItemView itemView,
                                          Context context) {
        super(context);
        this.itemView = itemView;
    }

    @Override
    public void showProgressText(String downloadText) {
        final MessageCommonStateView stateView =  itemView.getStateView(true);
        // Sending is turned off on the state view before its text view is reused to show progress.
        stateView.setCanSending(false);
        final TextView txtView = stateView.getTextView();
        ViewUtil.hide(stateView.getIconView());
        ViewUtil.show(txtView);
        // Clears any drawable left by an earlier result, such as the send-failed icon set in
        // showResultText.
        txtView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        txtView.setText(downloadText);
    }

    @Override
    public void showResultText(String fileSize) {
        // The fileSize argument is not shown here; only the failed icon remains beside empty text.
        itemView.getStateView(true).getTextView().setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_item_send_failed, 0, 0, 0);
        itemView.getStateView(true).getTextView().setText("");
    }

    @Override
    public void onFilesCleared() {
        itemView.getStateView(true).getTextView().setText("");
    }

    @Override
    public void showDialog() {
        int stateCode = FileCheckManager.getInstance().getStateCodeOfMessage(itemView.localMessageId);
        FileCheckDialogs.showStatusDialog(itemView.localMessageId, "", true, stateCode, itemView.getFileCheckListener());
    }

    @Override
    public void onNoFiles(){
    }
}
