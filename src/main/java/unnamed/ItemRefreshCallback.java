/*
 * Runs after a department path update and refreshes the contact's row, found by its current index
 * in the adapter's list plus the header count; the error code is not used.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;

class ItemRefreshCallback implements ICommonResultCallback {
    final MainDepartmentCallback2 mParent;

    ItemRefreshCallback(MainDepartmentCallback2 adapter) {
        mParent = adapter;
    }

    @Override
    public void onResult(int errorCode) {
        int position = mParent.mAdapter.mContacts.indexOf(mParent.mContact);
        if (position >= 0 && position < mParent.mAdapter.mContacts.size()) {
            mParent.mAdapter.notifyItemChanged(position + mParent.mAdapter.mHeaderViews.size());
        }
    }
}
