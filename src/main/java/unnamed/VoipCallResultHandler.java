/*
 * Permission result handler that decides how a call starts from the conversation. Result 1 shows
 * the apply dialog and result 2 shows the deny dialog. Any other value creates a
 * VoipItemClickHandler and shows the call chooser. When the cloud service check passes, it first
 * goes through a login request, and SaasLoginCallback shows the chooser only on success.
 */
package unnamed;

import com.tencent.wework.msg.controller.MessageListFragment;

public class VoipCallResultHandler implements PermissionResultListener {
    final MessageListFragment fragment;
    final boolean isVideo;
    final boolean withSecret;

    public VoipCallResultHandler(MessageListFragment fragment, boolean isVideo, boolean withSecret) {
        this.fragment = fragment;
        this.isVideo = isVideo;
        this.withSecret = withSecret;
    }

    @Override
    public void onResult(int result) {
        if (1 == result) {
            MessageRuleHelper.showMessageApplyDialogByCid(fragment.getActivity(), MessageListFragment.getConversationId(fragment));
        } else if (2 == result) {
            MessageRuleHelper.showMessageDenyDialogByCid(fragment.getActivity(), MessageListFragment.getConversationId(fragment));
        } else {
            final OnConversationEventListener.ListItemClickListener itemClickListener = new VoipItemClickHandler(this);

            if (com.tencent.weworklocal.foundation.utils.CloudServiceUtil.isCouldServiceOpenAndSaasHasLogin()) {
                LoginCallbacks.getInstance().requestLogin(fragment.getActivity(), 0, new SaasLoginCallback(this, itemClickListener));
            } else {
                // Without the cloud service, it logs a warning and shows the chooser directly,
                // with no login step.
                Logger2.w("MessageListFragment", "onSelectVoip ", "没有打开云服务开关");
                MessageListFragment.showVoipCallChooser(fragment, isVideo, itemClickListener);
            }
        }
    }
}
