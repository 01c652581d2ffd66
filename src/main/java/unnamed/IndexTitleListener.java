/*
 * Connects the alphabet index bar to the fragment. Touching a letter scrolls the list to it.
 * Pressing and releasing the bar toggle the list-scrolled flag and manage the delayed hiding of
 * the index dialog on the fragment's handler.
 */
package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.views.ContactIndexTitleView;

public class IndexTitleListener implements ContactIndexTitleView.OnIndexTouchListener {
    final CommonSelectFragment fragment;

    public IndexTitleListener(CommonSelectFragment commonSelectFragment) {
        this.fragment = commonSelectFragment;
    }

    @Override
    public void onIndexChanged(int index, String title) {
        // The "%" entry scrolls without showing the index dialog.
        if ("%".equals(title)) {
            this.fragment.scrollToIndex("%");
            return;
        }
        this.fragment.showIndexDialog();
        this.fragment.scrollToIndex(title);
    }

    @Override
    public void onIndexBarReleased() {
        CommonSelectFragment.accessSetListScrolled(this.fragment, false);
        // Removing the task before posting it keeps at most one pending hide, so the dialog hides
        // 200 ms after the last release.
        CommonSelectFragment.accessHandler(this.fragment).removeCallbacks(CommonSelectFragment.accessHideIndexDialogTask(this.fragment));
        CommonSelectFragment.accessHandler(this.fragment).postDelayed(CommonSelectFragment.accessHideIndexDialogTask(this.fragment), 200);
    }

    @Override
    public void onIndexBarPressed() {
        // Pressing cancels any pending hide, so the dialog stays visible while the bar is held.
        CommonSelectFragment.accessHandler(this.fragment).removeCallbacks(CommonSelectFragment.accessHideIndexDialogTask(this.fragment));
        CommonSelectFragment.accessSetListScrolled(this.fragment, true);
    }
}
