/*
 * Contact-service observer for the main activity that reacts only to unread-count changes. It asks
 * the activity to update its contact unread count and ignores the flag, count and list state.
 */
package unnamed;

import com.tencent.wework.launch.WwMainActivity;
import com.tencent.weworklocal.foundation.observer.IContactServiceObserver;

public class MainContactObserver implements IContactServiceObserver {
    final WwMainActivity activity;

    public MainContactObserver(WwMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnContactListUnradCountChanged(int flag, int count, int listState) {
        WwMainActivity.updateContactUnreadCount(activity);
    }

    /**
     * Contact sync completion and apply unread counts are ignored.
     */
    @Override
    public void OnSyncContactFinish(int result, boolean isDiff) {
    }

    @Override
    public void OnApplyUnReadCountChanged(int count) {
    }
}
