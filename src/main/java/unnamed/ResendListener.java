package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.views.MessageListCommonItemView;

/**
 * The "receipt not sent" dialog: resend sends the read receipt of the row's message again.
 */
public class ResendListener implements DialogInterface.OnClickListener {
    final MessageListCommonItemView itemView;

    public ResendListener(MessageListCommonItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            MessageListCommonItemView.requestReceiptAck(itemView, null);
        }
    }
}
