/*
 * Row binder that shows a user's main department path for the current search key, loaded through
 * the adapter's stateHolder in unit mode and from the item itself otherwise. The static
 * CommonSelectFragment.mSearchKey is captured when a load starts and compared when it ends, so a
 * result for an outdated key starts a new load instead of being shown. getDetailInfo returns text
 * only while lastSearchKey still equals the live key.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;

class MainDeptPathUpdater extends ContactSelectAdapter.ListViewBinder {

    final ContactSelectAdapter adapter;
    final boolean unitMode;
    /**
     * Null until the first result is applied; TextUtils.equals treats two nulls as equal, so a
     * null search key matches even before any load.
     */
    private String lastSearchKey = null;

    MainDeptPathUpdater(ContactSelectAdapter adapter, ContactSelectAdapter contactSelectAdapter,  boolean unitMode) {
        super(contactSelectAdapter);

        this.adapter = adapter;
        this.unitMode = unitMode;
    }

    @Override
    public CharSequence getDetailInfo(ContactItem item) {
        if (TextUtils.equals(this.lastSearchKey, CommonSelectFragment.mSearchKey)) {
            return item.mUser.getMainDeptPathBySearch();
        }

        return "";
    }

    @Override
    public boolean loadDetailInfo(ContactItem item) {
        if (this.unitMode && this.adapter.stateHolder == null) {
            return false;
        }
        Logger2.d(adapter.TAG, "mMainDeptPathDetailUpdater unitMode", unitMode, "remoteId", item.mUser.getRemoteId());
        final String searchKey = CommonSelectFragment.mSearchKey;

        // 设置初始值
        markLoading(item);

        // 回调值
        final MainDeptPathUpdater outer = this;
        fetchMainDeptPath(item, (success, obj, result) -> {
            outer.onMainDeptPathFetched(item, searchKey, success, obj, result);
        }, CommonSelectFragment.mSearchKey);

        // Returns false even though a load started, because this binder marks the row loading
        // itself before fetching.
        return false;
    }

    private void onMainDeptPathFetched(ContactItem item, String searchKey, boolean success, Object obj, CharSequence result) {

        Logger2.d(this.adapter.TAG, "mMainDeptPathDetailUpdater setUserMainDeptPath end remoteId", item.mUser.getRemoteId(), "result", result);
        // If the search key changed while loading, the result is dropped and the load restarts
        // with the new key; otherwise the row is refreshed and marked loaded 10 ms later on the
        // adapter's handler.
        if (TextUtils.equals(searchKey, CommonSelectFragment.mSearchKey)) {
            item.mUser.setMainDeptPathBySearch(result);
            // 设置item info
            final MainDeptPathUpdater outer = this;
            this.adapter.mHandler.postDelayed(() -> {
                outer.refreshMainDept(item);
            }, 10L);
            this.lastSearchKey = searchKey;
        } else {
            // 重新加载一次
            loadDetailInfo(item);
        }
    }

    private void refreshMainDept(ContactItem item) {
        refreshDetailInfo(item);
        markLoaded(item);
    }

    // 获取所在部门
    private void fetchMainDeptPath(ContactItem item, ContactSelectAdapter.ResultWithTextCallback callback, String searchKey) {
        if (this.unitMode) {
            this.adapter.stateHolder.loadMainDeptPath(item, callback, searchKey);
        } else {
            if (item == null) {
                callback.onResult(false, searchKey, "");
                return;
            }
            item.loadMainDeptPath(searchKey, (i, mainDeptPath) -> {
                deliverPathResult(callback, searchKey, i, mainDeptPath);
            });
        }
    }

    private static void deliverPathResult(ContactSelectAdapter.ResultWithTextCallback callback, String searchKey, int i, String mainDeptPath) {
        callback.onResult(i == 0, searchKey, mainDeptPath);
    }
}
