/*
 * When run, counts the import click in statistics and then starts CommonGuideActivity for the
 * fragment's context through AppContext.startActivitySafely.
 */
package unnamed;

import android.content.Intent;

import com.tencent.wework.common.controller.CommonGuideActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.contact.controller.ContactListFragment;

public class ImportGuideRunnable implements Runnable {
    final ContactListFragment fragment;

    public ImportGuideRunnable(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        StatisticsUtil.reportCount(78502868, "contact_import_click", 1);
        // The int 1 and the extra from ContactListFragment.getGuideExtra are passed to
        // createIntent unchanged.
        Intent in = CommonGuideActivity.createIntent(fragment.getContext(), 1, ContactListFragment.getGuideExtra(fragment));
        AppContext.startActivitySafely(fragment.getContext(), in);
    }
}
