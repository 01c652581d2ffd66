/*
 * Reports the result of removing a group member from a system message. A code of -1 shows a
 * member-not-found toast, any other nonzero code shows a delete-failed toast, and 0 shows a
 * success toast. Every result, success included, is logged at error level.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.IRemoveMembersCallback;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.zwfw.YueZhengYi.R;

class RemoveMemberCallback implements IRemoveMembersCallback {

    final SystemInfoItemClickListener owner;

    RemoveMemberCallback(SystemInfoItemClickListener systemInfoItemClickListener) {
        this.owner = systemInfoItemClickListener;
    }

    @Override
    public void onResult(int errorCode, Conversation conversation, String errorMessage) {
        Logger.e("MessageListSystemInfoItemView", "delete member err " + errorCode);
        if (errorCode == -1) {
            ToastUtil.showIconToast(R.string.group_member_not_found, 2);
        } else if (errorCode != 0) {
            ToastUtil.showIconToast(R.string.group_member_delete_fail, 2);
        } else {
            ToastUtil.showIconToast(R.string.group_setting_delete_member_suc, 1);
        }
    }

}
