/*
 * Handles the users fetched for a department bulk selection. When cross-deploy is enabled, it
 * first decides from the current scene whether users from another deployment must be dropped. It
 * then filters each user through the fragment's item filter and the chat permission check.
 * Depending on the outcome, it shows an alert naming up to four rejected users, shows the
 * cross-deploy tip, or hands the accepted items to the fragment's handler as message 100, which
 * ContactListHandler applies.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.model.User;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DepartmentUsersCallback implements IGetUserByIdCallback {
    final CommonSelectFragment fragment;
    final boolean selectAll;

    public DepartmentUsersCallback(CommonSelectFragment commonSelectFragment, boolean selectAll) {
        this.fragment = commonSelectFragment;
        this.selectAll = selectAll;
    }

    @Override
    public void onResult(int errorCode, User[] userArr) {
        // Any nonzero code is logged, and nothing is selected or shown.
        if (errorCode != 0) {
            Logger2.w("CommonSelectFragment", "doDepartmentItemSelected() -> GetUserById -> onResult()", Integer.valueOf(errorCode));
            return;
        }
        List<ContactItem> arrayList = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        // skippedCount counts users dropped as cross-deploy users. nameCount caps how many
        // rejected names go into the alert text.
        int skippedCount = 0;
        int nameCount = 0;
        // When skipCrossDeploy is true, users that isCrossDeployUser matches are skipped.
        // crossDeployTip is the alert text for when every user is skipped.
        boolean skipCrossDeploy = false;
        String crossDeployTip = null;
        // some scenes do not allow users from another deployment
        if (AppContext.features.isCrossDeployEnabled()) {
            Conversation2 conversation2;
            // -1 means there is no conversation. conversation2 then stays null, which later picks
            // the create-group tip over the add-member tip.
            if (this.fragment.selectParams.conversationId != -1) {
                conversation2 = ConversationManager.getInstance().getConversation(this.fragment.selectParams.conversationId);
            } else {
                conversation2 = null;
            }
            // Scene 100 picks one tip by priority: meeting first, then an external conversation,
            // then any selected item whose user is an out friend. Scenes 111 and 112 always skip.
            // Other scenes skip nothing.
            switch (this.fragment.selectParams.sceneType) {
                case 100:
                    if (this.fragment.selectParams.fromMeeting) {
                        skipCrossDeploy = true;
                        crossDeployTip = AppContext.getString(R.string.cross_deploy_meeting_not_support);
                    } else if (conversation2 != null && conversation2.isExternal()) {
                        crossDeployTip = AppContext.getString(R.string.external_group_add_member_not_support_cross_deploy);
                        skipCrossDeploy = true;
                    } else {
                        Iterator it = this.fragment.adapter.getSelectedItems().iterator();
                        while (it.hasNext()) {
                            ContactItem contactItem = (ContactItem) it.next();
                            if (contactItem.mUser != null && contactItem.mUser.isOutFriend()) {
                                crossDeployTip = AppContext.getString(conversation2 == null ? R.string.create_group_not_support_external_cross_deploy : R.string.group_add_member_not_support_external_cross_deploy);
                                skipCrossDeploy = true;
                                // One out-friend item is enough, so the loop stops at the first
                                // match.
                                break;
                            }
                        }
                    }
                    break;
                case 111:
                case 112:
                    crossDeployTip = AppContext.getString(R.string.cross_deploy_voip_not_support);
                    skipCrossDeploy = true;
                    break;
                default:
                    break;
            }
        }
        for (User user : userArr) {
            // A user counts as skipped only when skipCrossDeploy is on and the user is a
            // cross-deploy user. Every other user is built into an item and checked.
            if (!skipCrossDeploy || !CorpAccountHelper.isCrossDeployUser(user)) {
                ContactItem contactItem2 = new ContactItem(1, user, false);
                boolean itemValid = CommonSelectFragment.accessPassesItemFilter(this.fragment, contactItem2);
                // A user is accepted only if the item is valid and the chat permission check
                // returns DirectChat. The check receives !fromMeeting.
                boolean canDirectChat = ContactManager.checkChatPermission(user, !this.fragment.selectParams.fromMeeting) == ContactManager.ChatPermissionCheckResult.DirectChat;
                if (!itemValid || !canDirectChat) {
                    Logger2.w("CommonSelectFragment", "doDepartmentItemSelectedById 无法全选选中", user.toStringVidName(), "isContactItemValid", Boolean.valueOf(itemValid), "canDirectChat", Boolean.valueOf(canDirectChat));
                    // Only the first four rejected names are kept, each followed by a full-width
                    // comma. For example, six rejected users give four names and four commas.
                    if (nameCount < 4) {
                        stringBuilder.append(user.getDisplayName());
                        stringBuilder.append("，");
                        nameCount++;
                    }
                } else {
                    arrayList.add(contactItem2);
                }
            } else {
                skippedCount++;
            }
        }
        // The name alert wins only if nothing was accepted and at least one user was rejected. The
        // substring drops the trailing comma.
        if (arrayList.size() == 0 && stringBuilder.length() > 0) {
            stringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 1));
            DialogUtil2.showAlert(this.fragment.getActivity(), null, String.format(AppContext.getString(this.fragment.selectParams.fromMeeting ? R.string.no_chat_permission_meeting : R.string.no_chat_permission), new Object[]{stringBuilder.toString()}), AppContext.getString(com.tencent.qmui.R.string.common_ok), null);
        } else if (skippedCount == userArr.length && !TextUtils.isEmpty(crossDeployTip)) {
            DialogUtil2.showAlert(this.fragment.getActivity(), null, crossDeployTip, AppContext.getString(com.tencent.qmui.R.string.common_ok), null);
        } else if (!this.fragment.checkSelectableCollection(arrayList, 2)) {
            // A pending selection flips the fragment's all-selected flag once. The pending flag is
            // cleared either way before the message is sent.
            if (CommonSelectFragment.accessSelectionPending(this.fragment)) {
                CommonSelectFragment.accessSetAllSelected(this.fragment, !CommonSelectFragment.accessAllSelected(this.fragment));
            }
            CommonSelectFragment.accessSetSelectionPending(this.fragment, false);
            // The list is applied through the handler rather than here. ContactListHandler reads
            // it back from obj and arg1.
            Message message = new Message();
            message.what = 100;
            message.obj = arrayList;
            message.arg1 = this.selectAll ? 1 : 0;
            CommonSelectFragment.accessHandler(this.fragment).sendMessage(message);
        }
    }
}
