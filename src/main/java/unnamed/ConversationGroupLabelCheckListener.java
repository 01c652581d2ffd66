/*
 * Maps the checked button of a three-label radio group to a label index from 0 to 2. It clears the
 * unread dot on that button and tells the view's group label listener which label was selected.
 */
package unnamed;

import android.util.Log;
import android.widget.RadioGroup;

import com.tencent.wework.msg.views.ConversationGroupLabelView;
import com.zwfw.YueZhengYi.R;

public class ConversationGroupLabelCheckListener implements RadioGroup.OnCheckedChangeListener {

    final ConversationGroupLabelView labelView;

    public ConversationGroupLabelCheckListener(ConversationGroupLabelView conversationGroupLabelView) {
        this.labelView = conversationGroupLabelView;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Without a listener, only a warning is logged and no dot is cleared, so the buttons keep
        // their dots.
        if (ConversationGroupLabelView.getGroupLabelListener(labelView) == null) {
            Logger2.log(Log.WARN, "ConversationGroupLabelView", "GroupLabelListener is null");
            return;
        }

        switch (checkedId) {
            // For example, checking group_label_0 clears the first button's dot and then calls
            // onLabelSelected(view, 0).
            case R.id.group_label_0:
                ConversationGroupLabelView.getFirstButton(labelView).setShowDot(false);
                ConversationGroupLabelView.getGroupLabelListener(labelView).onLabelSelected(labelView, 0);
                return;
            case R.id.group_label_1:
                ConversationGroupLabelView.getSecondButton(labelView).setShowDot(false);
                ConversationGroupLabelView.getGroupLabelListener(labelView).onLabelSelected(labelView, 1);
                return;
            case R.id.group_label_2:
                ConversationGroupLabelView.getThirdButton(labelView).setShowDot(false);
                ConversationGroupLabelView.getGroupLabelListener(labelView).onLabelSelected(labelView, 2);
                return;
            // Any other id, including -1 when the group's check is cleared, is ignored.
            default:
                return;
        }
    }
}
