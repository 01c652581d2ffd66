/*
 * Handles the sticky switch of the app detail fragment. It takes the fragment's conversation and
 * asks ConversationService to set or clear its top flag; a non-zero error code shows a toast and
 * flips the switch back.
 */
package unnamed;

import android.widget.CompoundButton;

import com.tencent.wework.msg.controller.OpenApiDetailFragment;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.zwfw.YueZhengYi.R;

/**
 * The app settings' sticky switch: pins the app's conversation to the top of the list, or unpins
 * it; when the core refuses, the switch goes back.
 */
public class StickyListener implements CompoundButton.OnCheckedChangeListener {
    final OpenApiDetailFragment fragment;

    public StickyListener(OpenApiDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        Conversation conversation = OpenApiDetailFragment.getConversation(fragment);
        Logger2.i("OpenApiDetailFragment", "sticky", OpenApiDetailFragment.getAppId(fragment), isChecked);
        // Without a conversation nothing is sent, and the switch keeps the state the user gave it.
        if (conversation == null) {
            return;
        }
        ConversationService.getService().SetTop(conversation, isChecked, (errorCode, result) -> {
            if (errorCode != 0) {
                Logger2.w("OpenApiDetailFragment", "sticky failed", errorCode);
                ToastUtil.show(AppContext.getString(R.string.open_api_setting_failed));
                // Restores the state from before the tap, so the switch matches the conversation
                // the core left unchanged.
                OpenApiDetailFragment.getStickyItemView(fragment).setChecked(!isChecked);
            }
        });
    }
}
