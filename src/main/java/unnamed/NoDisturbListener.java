/*
 * Flips mute on the fragment's conversation to match the switch, asking the conversation service
 * asynchronously; the switch already shows the new state before the service answers.
 */
package unnamed;

import android.widget.CompoundButton;

import com.tencent.wework.msg.controller.OpenApiDetailFragment;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.zwfw.YueZhengYi.R;

/**
 * The app settings' do-not-disturb switch: mutes the app's conversation, or unmutes it; when the
 * core refuses, the switch goes back.
 */
public class NoDisturbListener implements CompoundButton.OnCheckedChangeListener {
    final OpenApiDetailFragment fragment;

    public NoDisturbListener(OpenApiDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        Conversation conversation = OpenApiDetailFragment.getConversation(fragment);
        Logger2.i("OpenApiDetailFragment", "noDisturb", OpenApiDetailFragment.getAppId(fragment), isChecked);
        // With no conversation loaded, nothing is sent and the switch keeps the state the user
        // just gave it.
        if (conversation == null) {
            return;
        }
        ConversationService.getService().SetShield(conversation, isChecked, (errorCode, result) -> {
            if (errorCode != 0) {
                Logger2.w("OpenApiDetailFragment", "noDisturb failed", errorCode);
                ToastUtil.show(AppContext.getString(R.string.open_api_setting_failed));
                // The lambda captured isChecked, so a refusal restores its opposite; e.g. turning
                // mute on and being refused sets the switch back to off.
                OpenApiDetailFragment.getNoDisturbItemView(fragment).setChecked(!isChecked);
            }
        });
    }
}
