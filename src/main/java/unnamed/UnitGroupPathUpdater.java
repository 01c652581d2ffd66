/*
 * Row binder that shows a user's unit group path. getDetailInfo prefers a path from
 * ListStateHelper when the unit-group feature is on, copying it onto the user, and otherwise
 * returns what the user already holds. loadDetailInfo asks DepartmentManager for the user's paths
 * through the adapter's selectionHost, stores the result on the user and posts a row refresh 10 ms
 * later.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.model.DepartmentUtil;

class UnitGroupPathUpdater extends ContactSelectAdapter.ListViewBinder {

    final ContactSelectAdapter adapter;

    UnitGroupPathUpdater(ContactSelectAdapter adapter, ContactSelectAdapter contactSelectAdapter) {
        super(contactSelectAdapter);

        this.adapter = adapter;
    }

    @Override
    public CharSequence getDetailInfo(ContactItem item) {
        if (AppContext.features.isUnitGroupEnabled()) {
            ListStateHelper state = ListStateHelper.forUser(item.getUser());
            if (state.hasGroupUnitPath()) {
                String path = state.getGroupUnitPath();
                item.mUser.setGroupUnitPath(path);
            }
        }
        return item.mUser.getGroupUnitPath(); 
    }

    @Override
    public boolean loadDetailInfo(ContactItem item) {
        // Without a selectionHost no request is made, and false reports that nothing is loading.
        if (this.adapter.selectionHost == null) {
            return false;
        }
        Logger2.d(this.adapter.TAG, "GetPathsByUser remoteId", item.mUser.getRemoteId());

        // 回调
        final UnitGroupPathUpdater outer = this;
        DepartmentManager.getInstance().getPathsByUser(this.adapter.selectionHost, item.mUser, this.adapter.autoExpand, true, true, (errorCode, unitGroupPath) -> {
            outer.onPathsFetched(item, errorCode, unitGroupPath);
        });

        return true;
    }
    // 成员所在单位
    private void onPathsFetched(ContactItem item, int errorCode, String path) {

        Logger2.d(this.adapter.TAG, "GetPathsByUser end remoteId", item.mUser.getRemoteId(), "path", path);

        // A path DepartmentUtil rejects is logged and stored as an empty string, so the row shows
        // nothing; the error code itself is not checked.
        if (!DepartmentUtil.isDeptChainValid(path)) {
            Logger2.w(this.adapter.TAG, "mUnitGroupDetailUpdater onAsyncUpdate 无效的部门路径", path, item.mUser.getRemoteId(), item.mUser.getName());
            path = "";
        }

        item.mUser.setGroupUnitPath(path);

        // 刷新
        final UnitGroupPathUpdater outer = this;
        this.adapter.mHandler.postDelayed(() -> {
            outer.refreshItem(item);
        }, 10L);
    }

    private void refreshItem(ContactItem item) {
        refreshDetailInfo(item);
    }
}
