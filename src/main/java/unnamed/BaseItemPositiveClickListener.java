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
        // -1 is DialogInterface.BUTTON_POSITIVE; any other button leaves the clock alert in place.
        if (which == -1) {
            this.itemView.clearClockAlert();
        }
    }
}
