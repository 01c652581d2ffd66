package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.views.MessageListJoinNotifyBaseItemView;

public class JoinNotifyNoopClickListener implements DialogInterface.OnClickListener {

    public JoinNotifyNoopClickListener(MessageListJoinNotifyBaseItemView joinNotifyItemView) {
        this.joinNotifyItemView = joinNotifyItemView;
    }

    final MessageListJoinNotifyBaseItemView joinNotifyItemView;

    /**
     * Clicks are ignored here, and whatever the dialog itself does on a button press still
     * happens.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
