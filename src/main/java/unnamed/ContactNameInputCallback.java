/*
 * Handles the end of the name input dialog. A cancel or an accepted name returns true, and a name
 * that ContactListFragment.isInputNameInvalid rejects returns false without being submitted.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactListFragment;

public class ContactNameInputCallback implements InputDialogUtil.InputDialogCallback {
    final ContactListFragment fragment;
    public ContactNameInputCallback(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onInputFinish(boolean isCanceled, String text) {
        // A cancel returns true without validating or submitting the text.
        if (isCanceled) {
            return true;
        }
        // Keep the dialog open while the entered name is rejected
        if (ContactListFragment.isInputNameInvalid(fragment, text, true)) {
            return false;
        }
        ContactListFragment.submitInputName(fragment, text);
        return true;
    }
}
