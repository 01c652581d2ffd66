/*
 * Fragment filter that accepts only ContactListFragment instances and rejects null and every other
 * fragment. It can serve as the filter of BackStackPopListener.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.wework.launch.WwMainActivity;

public class ContactListFilter implements FragmentHelper.FragmentFilter {

    final WwMainActivity activity;

    public ContactListFilter(WwMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(Fragment fr) {
        // A null fragment is rejected before the type test.
        if (fr == null) {
            return false;
        }
        if (fr instanceof ContactListFragment) {
            return true;
        }
        return false;
    }
}
