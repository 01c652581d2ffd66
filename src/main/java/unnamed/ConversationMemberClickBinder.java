/*
 * Adapter for ViewUtil.ClickListenerSetter that routes any listener given to it into the member
 * info view's member click listener.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.msg.views.ConversationMemberInfoView;

public class ConversationMemberClickBinder implements ViewUtil.ClickListenerSetter {

    final ConversationMemberInfoView memberInfoView;

    public ConversationMemberClickBinder(ConversationMemberInfoView conversationMemberInfoView) {
        this.memberInfoView = conversationMemberInfoView;
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // The listener is passed through unchanged; a null argument is forwarded as null.
        ConversationMemberInfoView.setMemberClickListener(this.memberInfoView, onClickListener);
    }
}
