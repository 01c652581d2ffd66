/*
 * Dialog listener that clears the item view's clock alert when the positive button is pressed; the
 * view itself does the clearing in clearClockAlert.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.views.MessageListBaseItemView;

public class BaseItemPositiveClickListener implements DialogInterface.OnClickListener {
    final MessageListBaseItemView itemView;

    public BaseItemPositiveClickListener(MessageListBaseItemView messageListBaseItemView) {
        this.itemView = messageListBaseItemView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button leaves the clock alert in place.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.itemView.clearClockAlert();
        }
    }
}
