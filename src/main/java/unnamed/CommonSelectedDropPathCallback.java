/*
 * Takes a department path for a contact's user. If the path differs from the stored group unit
 * path and DepartmentUtil accepts the chain, the user keeps the new path. The user's current path
 * is then posted to the drop view's handler as message 563.
 */
package unnamed;

import android.os.Message;

import java.util.Objects;

// Department path callback for CommonSelectedDropView.
public class CommonSelectedDropPathCallback implements com.tencent.weworklocal.foundation.callback.IGetPathsByUser {

    final com.tencent.wework.msg.views.CommonSelectedDropView dropView;
    final com.tencent.wework.contact.model.ContactItem contactItem;

    public CommonSelectedDropPathCallback(com.tencent.wework.msg.views.CommonSelectedDropView view,
                                   com.tencent.wework.contact.model.ContactItem item) {
        this.dropView = view;
        this.contactItem = item;
    }

    @Override
    public void onResult(int errorCode, String deptPath) {
        // Objects.equals counts two nulls as equal, so a null result for a user with no path sends
        // no message.
        if (Objects.equals(this.contactItem.mUser.getGroupUnitPath(), deptPath)) {
            return;
        }
        // An invalid chain is not stored, but the message below still goes out carrying the
        // previous path.
        if (com.tencent.weworklocal.foundation.model.DepartmentUtil.isDeptChainValid(deptPath)) {
            this.contactItem.mUser.setGroupUnitPath(deptPath);
        }
        Message msg = Message.obtain();
        msg.what = 563;
        msg.obj = this.contactItem.mUser.getGroupUnitPath();
        com.tencent.wework.msg.views.CommonSelectedDropView.getMainHandler(dropView).sendMessage(msg);
    }
}
