package com.tencent.wework.msg.controller;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.tencent.wework.common.controller.CommonActivity;
import com.zwfw.YueZhengYi.R;

/**
 * A screen with a top bar over one list: the subclass sets the adapter (A) that shows its items
 * (T) and listens to the list's taps.
 */
public abstract class CommonItemListActivity<T, A extends ListAdapter> extends CommonActivity {
    private A mAdapter;

    public ListView getListView() {
        return findViewById(R.id.common_item_list);
    }

    public void setAdapter(A adapter) {
        mAdapter = adapter;
        getListView().setAdapter(adapter);
    }

    public A getAdapter() {
        return mAdapter;
    }

    @Override
    public int baseContentLayout() {
        return R.layout.common_item_list_layout;
    }
}
