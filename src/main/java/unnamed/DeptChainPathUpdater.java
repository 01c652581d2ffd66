/*
 * Row binder that shows the chain path of department rows, loaded through the adapter's
 * stateHolder and kept in a per-binder cache keyed by item. bindDetailInfo drives the state: state
 * 0 starts a load and marks it loading, state 2 shows the cached text, and any other state leaves
 * the row alone. When a load returns, the path is cached and the row's detail is refreshed.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.CommonListItemView;

import java.util.HashMap;
import java.util.Map;

class DeptChainPathUpdater extends ContactSelectAdapter.ListViewBinder {

    private Map<Long, String> pathCache = new HashMap<>();
    final ContactSelectAdapter adapter;

    DeptChainPathUpdater(ContactSelectAdapter adapter, ContactSelectAdapter superAdapter) {
        super(superAdapter);

        this.adapter = adapter;
    }

    @Override
    public CharSequence getDetailInfo(ContactItem item) {
        // A missing cache entry yields an empty string rather than null.
        String path = this.pathCache.get(getItemKey(item));
        if (path == null) {
            return "";
        } else {
            return path;
        }
    }

    @Override
    public void bindDetailInfo(ContactItem contactItem, CommonListItemView itemView) {
        if (contactItem.mDepartment == null) {
            itemView.setDetailInfo("");
            return;
        }
        int state = getInfoState(contactItem);
        if (state != 0) {
            if (state == 2) {
                itemView.setDetailInfo(getDetailInfo(contactItem));
                return;
            }
            return;
        }
        if (loadDetailInfo(contactItem)) {
            // 设置状态
            markLoading(contactItem);
        }
    }

    // 获取部门的所在部门路径
    @Override
    public boolean loadDetailInfo(ContactItem item) {
        // Without a stateHolder no load starts, and returning false keeps bindDetailInfo from
        // marking the row as loading.
        if (this.adapter.stateHolder == null) {
            return false;
        }

        Logger2.d(this.adapter.TAG, "setDeptChainPath remoteId", item.mDepartment.getRemoteId());

        // 回调
        final DeptChainPathUpdater outer = this;
        this.adapter.stateHolder.loadDeptChainPath(item, (success, obj, result) -> {
            outer.onDeptChainFetched(item, success, obj, result);
        });
        return true;
    }

    private void onDeptChainFetched(ContactItem item, boolean success, Object obj, CharSequence result) {
        Logger2.d(this.adapter.TAG, "setDeptChainPath remoteId", item.mDepartment.getRemoteId(), "result", result);
        // 添加到缓存
        this.pathCache.put(getItemKey(item), result.toString());
        refreshDetailInfo(item);
    }
}
