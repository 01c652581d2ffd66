/*
 * Forwards special item clicks, with their cancelled flag and chosen contacts, to the fragment's
 * select state listener after logging how many contacts came in.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;

public class SpecialItemClickHandler extends ContactPickerResult.ItemHandler {

    final CommonSelectFragment fragment;

    public SpecialItemClickHandler(CommonSelectFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onSpecialItemClick(Activity activity, boolean cancelled, ContactItem[] contactItemArr) {
        // A null array is logged as zero contacts and still passed on unchanged.
        Logger2.w("CommonSelectFragment", "handleSpecialItemClick() isCreateSelectFromSysContact ", contactItemArr != null ? contactItemArr.length : 0);

        // Forwards the click only when the fragment has a select state listener; otherwise the
        // selection is dropped.
        if (CommonSelectFragment.accessSelectStateListener(this.fragment) != null) {
            // The listener is fetched again here rather than reused from the null check above.
            CommonSelectFragment.accessSelectStateListener(this.fragment).onSelectionChanged(cancelled, contactItemArr);
        }
    }
}
