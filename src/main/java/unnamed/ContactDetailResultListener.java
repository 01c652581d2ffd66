/*
 * Maps a permission-check result code to an action on ContactDetailActivity. Code 1 shows the
 * message-apply dialog and code 2 the no-chat-permission dialog, both for the shown user's remote
 * id. Any other code runs the optional continuation.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactDetailActivity;

public class ContactDetailResultListener implements PermissionResultListener {
    final ContactDetailActivity activity;
    /**
     * May be null; in that case every code other than 1 and 2 does nothing.
     */
    final Runnable callback;

    public ContactDetailResultListener(ContactDetailActivity activity, Runnable runnable) {
        this.activity = activity;
        this.callback = runnable;
    }

    @Override
    public void onResult(int resultCode) {
        switch (resultCode) {
            case 1:
                MessageRuleHelper.showMessageApplyDialog(this.activity, this.activity.mUserInfo.getRemoteId());
                return;
            case 2:
                MessageRuleHelper.showNoChatPermissionDialog(this.activity, this.activity.mUserInfo.getRemoteId());
                return;
            default:
                if (this.callback != null) {
                    this.callback.run();
                    return;
                }
                return;
        }
    }
}
