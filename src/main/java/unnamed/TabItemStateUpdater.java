/*
 * Enables or disables edit tab items once a result arrives: result 2 disables them, and any other
 * result enables them. It uses the edit tab view when the fragment's current tab index is 1 and
 * the shortcut edit tab view otherwise. The state is applied only to items of type 0, 1 or 2; null
 * items and other types are left unchanged.
 */
package unnamed;

import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.msg.controller.MessageListFragment;
import com.tencent.weworklocal.foundation.callback.CommonResultCallBack;

public class TabItemStateUpdater implements CommonResultCallBack {
    final MessageListFragment fragment;

    public TabItemStateUpdater(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode) {
        boolean tabEnabled = resultCode != 2;
        SwitchTab switchTab = MessageListFragment.getCurrentTabIndex(fragment) == 1 ? fragment.getEditTabView(true) : fragment.getShortcutEditTabView(true);
        int count = switchTab.getChildCount();
        for (int i = 0; i < count; i++) {
            TabItemView tabItemView = switchTab.getTabItem(i);
            if (tabItemView != null) {
                switch (tabItemView.getTabType()) {
                    case 0:
                    case 1:
                    case 2: {
                        tabItemView.setTabEnabled(tabEnabled);
                        break;
                    }
                }
            }
        }
    }
}
