/*
 * Runnable that, when run, asks the drop view to request department information for the contact
 * item captured at construction.
 */
package unnamed;

// Runnable for CommonSelectedDropView to fetch department info.
public class CommonSelectedDropRunnable implements Runnable {

    final com.tencent.wework.msg.views.CommonSelectedDropView dropView;
    final com.tencent.wework.contact.model.ContactItem contactItem;

    public CommonSelectedDropRunnable(com.tencent.wework.msg.views.CommonSelectedDropView view,
                               com.tencent.wework.contact.model.ContactItem item) {
        this.dropView = view;
        this.contactItem = item;
    }

    @Override
    public void run() {
        // The view and item are references held since construction, so the request sees their
        // state at run time.
        com.tencent.wework.msg.views.CommonSelectedDropView.requestDepartmentInfo(dropView, contactItem);
    }
}
