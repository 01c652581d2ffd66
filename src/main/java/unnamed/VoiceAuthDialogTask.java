/*
 * Runnable that shows a message dialog on the fragment's activity. The dialog uses the voice
 * authorization title, body and confirm text from resources, and no click listener is attached.
 */
package unnamed;

import com.tencent.wework.msg.controller.MessageListFragment;
import com.zwfw.YueZhengYi.R;

public class VoiceAuthDialogTask implements Runnable {
    final MessageListFragment fragment;

    public VoiceAuthDialogTask(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        DialogUtil2.showMessageDialog(fragment.getActivity(), 
            AppContext.getString(R.string.message_voice_auth_dialog_title), 
            AppContext.getString(R.string.message_voice_auth_dialog_body), 
            AppContext.getString(R.string.message_voice_auth_dialog_confirm), null);
    }
}
