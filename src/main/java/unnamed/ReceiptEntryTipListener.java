package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.views.MessageListCommonItemView;

/**
 * The explanation shown before the first "add receipt": ok counts it as shown, so the next tap
 * adds the receipt.
 */
public class ReceiptEntryTipListener implements DialogInterface.OnClickListener {
    final MessageListCommonItemView itemView;
    final int showCount;

    public ReceiptEntryTipListener(MessageListCommonItemView itemView, int showCount) {
        this.itemView = itemView;
        this.showCount = showCount;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ConfigFactory.getInstance().getPreferences().setInt("key_message_add_receiption_entry_tips_show_count", showCount + 1);
        }
    }
}
