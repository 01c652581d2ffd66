/*
 * Login result handler used by VoipCallResultHandler before it shows the call chooser. A non-zero
 * result code logs a warning and stops. A zero code shows the chooser for the parent's isVideo
 * flag, with the item click listener it was given. The errorCode and parm arguments are not read.
 */
package unnamed;

import com.tencent.wework.login.saas.LoginSaasParm;
import com.tencent.wework.msg.controller.MessageListFragment;

class SaasLoginCallback implements LoginCallbacks.LoginResultCallback {
    final VoipCallResultHandler parentHandler;
    final OnConversationEventListener.ListItemClickListener itemClickListener;

    SaasLoginCallback(VoipCallResultHandler parentHandler, OnConversationEventListener.ListItemClickListener itemClickListener) {
        this.parentHandler = parentHandler;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onResult(int resultCode, int errorCode, String errorString, LoginSaasParm parm) {
        if (resultCode != 0) {
            Logger2.w("MessageListFragment", "onSelectVoip ", "checkSaasLoginWithSence code: ", resultCode, " msg: ", errorString);
            return;
        }
        MessageListFragment.showVoipCallChooser(parentHandler.fragment, parentHandler.isVideo, itemClickListener);
    }
}
