/*
 * Runnable that ends ContactDetailSettingActivity with result code 1, so this step can be posted
 * and run later instead of inline.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactDetailSettingActivity;

public class ContactDetailSettingFinishTask implements Runnable {
    final ContactDetailSettingActivity activity;

    public ContactDetailSettingFinishTask(ContactDetailSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.setResult(1);
        this.activity.finish();
    }
}
