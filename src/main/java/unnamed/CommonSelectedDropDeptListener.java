/*
 * Receives a contact's main department. When one arrives, it asks DataSearchHelper to set the main
 * department path on the contact's user. The helper is given a message callback that then sends
 * the resulting path to the drop view's handler.
 */
package unnamed;

// Department callback for CommonSelectedDropView.
public class CommonSelectedDropDeptListener implements com.tencent.weworklocal.foundation.callback.IGetMainDepartmentWithUserCallback {

    final com.tencent.wework.msg.views.CommonSelectedDropView dropView;
    final com.tencent.wework.contact.model.ContactItem contactItem;

    public CommonSelectedDropDeptListener(com.tencent.wework.msg.views.CommonSelectedDropView view,
                                   com.tencent.wework.contact.model.ContactItem item) {
        this.dropView = view;
        this.contactItem = item;
    }

    @Override
    public void onResult(int errorCode, com.tencent.weworklocal.foundation.model.Department department) {
        // A null department ends the chain here: errorCode is not inspected and the view receives
        // no message.
        if (department != null) {
            com.tencent.wework.contact.model.DataSearchHelper.setMainDeptPath(department, contactItem.mUser,
                    new CommonSelectedDropMessageCallback(this));
        }
    }
}
