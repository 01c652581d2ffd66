/*
 * Maps tab selections and tab changes on a SwitchTab to fragment actions. Tabs 0 and 1 first check
 * the selected messages with FileCheckUtil and then show the forward or favorites tab. Tab 2 shows
 * the corp tab for corp accounts and the default tab otherwise, and tab 3 shows the default tab.
 * onTabSelected switches on the tab index, while onTabChanged switches on its id argument, but
 * both lead to the same checks and views.
 */
package unnamed;

import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.msg.controller.MessageListFragment;
import com.zwfw.YueZhengYi.R;

/**
 * MessageListFragment中Tab点击监听器
 */
public class MessageTabChangeListener implements SwitchTab.TabChangeListener {
    final MessageListFragment fragment;

    public MessageTabChangeListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int tabIndex) {
        // Indexes outside 0 to 3 match no case and do nothing.
        switch (tabIndex) {
            case 0: {
                // The tab is shown from the callback, so what appears depends on the check's
                // result for the messages selected at click time, not on the click alone.
                FileCheckUtil.checkItemsForForward(MessageListFragment.getConversationId(fragment), (errorCode) -> {
                    checkForwardTab(errorCode);
                }, MessageListFragment.getMessageManager(fragment).getSelectedMessages());
                break;
            }
            case 1: {
                FileCheckUtil.checkItemsForForward(MessageListFragment.getConversationId(fragment), (errorCode) -> {
                    checkFavoritesTab(errorCode);
                }, MessageListFragment.getMessageManager(fragment).getSelectedMessages());
                break;
            }
            case 2: {
                if (CorpAccountHelper.isCorpAccount()) {
                    MessageListFragment.showCorpTab(fragment);
                } else {
                    MessageListFragment.showDefaultTab(fragment);
                }
                break;
            }
            case 3: {
                MessageListFragment.showDefaultTab(fragment);
                break;
            }
        }
    }

    // 检查转发TAB
    private void checkForwardTab(int errorCode) {
        // Only result 3 opens the forward tab; any other code shows the not-exist toast with the
        // forwarding text.
        if (errorCode == 3) {
            MessageListFragment.showForwardTab(fragment);
        } else {
            FileCheckDialogs.showNotExistToast(AppUtil.getString(R.string.file_check_forwarding));
        }
    }

    // 检查收藏TAB
    private void checkFavoritesTab(int errorCode) {
        // Same rule as the forward check: 3 opens the favorites tab, and anything else shows the
        // toast with the favorites text.
        if (errorCode == 3) {
            MessageListFragment.showFavoritesTab(fragment);
        } else {
            FileCheckDialogs.showNotExistToast(AppUtil.getString(R.string.file_check_favorites));
        }
    }

    @Override
    public void onTabUnselected(int tabIndex) {
    }

    @Override
    public void onTabChanged(int tabIndex, int id) {
        Logger.d("MessageListFragment", "onTabChanged", tabIndex, id);
        // Dispatch here is on id; tabIndex is only logged.
        switch (id) {
            case 0: {
                FileCheckUtil.checkItemsForForward(MessageListFragment.getConversationId(fragment), (errorCode) -> {
                    checkForwardTabChanged(errorCode);
                }, MessageListFragment.getMessageManager(fragment).getSelectedMessages());
                break;
            }
            case 1: {
                FileCheckUtil.checkItemsForForward(MessageListFragment.getConversationId(fragment), (errorCode) -> {
                    checkFavoritesTabChanged(errorCode);
                }, MessageListFragment.getMessageManager(fragment).getSelectedMessages());
                break;
            }
            case 2: {
                if (CorpAccountHelper.isCorpAccount()) {
                    MessageListFragment.showCorpTab(fragment);
                } else {
                    MessageListFragment.showDefaultTab(fragment);
                }
                break;
            }
            case 3: {
                MessageListFragment.showDefaultTab(fragment);
                break;
            }
        }
    }

    // 检查转发TAB
    private void checkForwardTabChanged(int errorCode) {
        // Result 3 shows the forward tab; any other result shows the toast with the forwarding
        // text.
        if (errorCode == 3) {
            MessageListFragment.showForwardTab(fragment);
        } else {
            FileCheckDialogs.showNotExistToast(AppUtil.getString(R.string.file_check_forwarding));
        }
    }

    // 检查收藏TAB
    private void checkFavoritesTabChanged(int errorCode) {
        // Result 3 shows the favorites tab; any other result shows the toast with the favorites
        // text.
        if (errorCode == 3) {
            MessageListFragment.showFavoritesTab(fragment);
        } else {
            FileCheckDialogs.showNotExistToast(AppUtil.getString(R.string.file_check_favorites));
        }
    }
}
