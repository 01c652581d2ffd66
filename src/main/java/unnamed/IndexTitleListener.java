package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.views.ContactIndexTitleView;

public class IndexTitleListener implements ContactIndexTitleView.Listener {
    final CommonSelectFragment fragment;

    public IndexTitleListener(CommonSelectFragment commonSelectFragment) {
        this.fragment = commonSelectFragment;
    }

    @Override
    public void onIndexChanged(int i, String str) {
        // "%" scrolls without showing the index dialog. Every other index shows the dialog first.
        if ("%".equals(str)) {
            this.fragment.scrollToIndex("%");
            return;
        }
        this.fragment.showIndexDialog();
        this.fragment.scrollToIndex(str);
    }

    @Override
    public void onIndexBarReleased() {
        // On release, the index hides after 200 ms. The pending hide is removed first so only one
        // stays queued.
        CommonSelectFragment.setIndexTouching(this.fragment, false);
        CommonSelectFragment.getUiHandler(this.fragment).removeCallbacks(CommonSelectFragment.getHideIndexRunnable(this.fragment));
        CommonSelectFragment.getUiHandler(this.fragment).postDelayed(CommonSelectFragment.getHideIndexRunnable(this.fragment), 200);
    }

    @Override
    public void onIndexBarPressed() {
        // Pressing cancels a pending hide, so the index stays while touched.
        CommonSelectFragment.getUiHandler(this.fragment).removeCallbacks(CommonSelectFragment.getHideIndexRunnable(this.fragment));
        CommonSelectFragment.setIndexTouching(this.fragment, true);
    }
}
