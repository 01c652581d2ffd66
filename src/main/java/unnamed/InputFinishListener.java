/*
 * Validates text from an input dialog before passing it to the fragment; the return value tells
 * the dialog whether to close.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactListFragment;

public class InputFinishListener implements InputDialogUtil.InputDialogCallback {
    final ContactListFragment fragment;

    public InputFinishListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onInputFinish(boolean isCancel, String value) {
        // Cancel closes the dialog without validating or submitting the value.
        if (isCancel) {
            return true;
        }

        // keep the dialog open while the input is rejected
        if (ContactListFragment.isInputInvalid(this.fragment, value, true)) {
            return false;
        }

        ContactListFragment.submitInput(this.fragment, value);
        return true;
    }
}
