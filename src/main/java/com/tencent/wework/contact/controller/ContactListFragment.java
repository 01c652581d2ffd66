package com.tencent.wework.contact.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.pb.WwDepartment;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Logger2;

/**
 * The contacts tab: the corp's org tree from the core, each department under its parent
 * (indented by depth) with its member count.
 */
public class ContactListFragment extends SuperFragment {
    private static final String TAG = "ContactListFragment";

    private TopBarView mTopBar;
    private ListView mListView;
    private TextView mEmptyView;
    private final DepartmentAdapter mAdapter = new DepartmentAdapter();

    /** The tree being loaded: children by parent id (0 is the top level). */
    private final Map<Long, Department[]> mChildren = new HashMap<>();
    private int mPendingLoads;
    /** Counts the loads, so an answer of an older load is dropped. */
    private int mLoadGeneration;

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_contact_list, null);
    }

    @Override
    public void bindView() {
        mTopBar = mRootView.findViewById(R.id.contact_list_top_bar);
        mListView = mRootView.findViewById(R.id.contact_list);
        mEmptyView = mRootView.findViewById(R.id.contact_list_empty);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void initView() {
        mTopBar.setButton(TopBarView.BUTTON_TITLE, 0, getString(R.string.main_tab_contact));
        refreshView();
    }

    /** Loads the org tree from the core again, level by level. */
    @Override
    public void refreshView() {
        mLoadGeneration++;
        mChildren.clear();
        mPendingLoads = 0;
        loadChildren(null, mLoadGeneration);
    }

    private void loadChildren(Department parent, final int generation) {
        final long parentId = parent == null ? 0L : parent.getRemoteId();
        mPendingLoads++;
        DepartmentService.getDepartmentService().GetChildDepartments(parent, (errorCode, departments) -> {
            if (generation != mLoadGeneration || mRootView == null) {
                return;
            }
            mPendingLoads--;
            if (errorCode != 0) {
                Logger2.w(TAG, "GetChildDepartments " + parentId + " errorCode: " + errorCode);
            }
            Department[] children = departments == null ? new Department[0] : departments;
            mChildren.put(parentId, children);
            for (Department child : children) {
                if (child.getInfo().hasSon) {
                    loadChildren(child, generation);
                }
            }
            if (mPendingLoads == 0) {
                showTree();
            }
        });
    }

    private void showTree() {
        List<Row> rows = new ArrayList<>();
        addRows(rows, 0L, 0);
        mAdapter.setData(rows);
        mEmptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        Logger2.i(TAG, "org tree shown, departments: " + rows.size());
    }

    private void addRows(List<Row> rows, long parentId, int depth) {
        Department[] children = mChildren.get(parentId);
        if (children == null) {
            return;
        }
        for (Department child : children) {
            rows.add(new Row(child, depth));
            addRows(rows, child.getRemoteId(), depth + 1);
        }
    }

    private static class Row {
        final Department department;
        final int depth;

        Row(Department department, int depth) {
            this.department = department;
            this.depth = depth;
        }
    }

    private static class DepartmentAdapter extends BaseAdapter {
        private List<Row> mData = new ArrayList<>();

        void setData(List<Row> data) {
            mData = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Row getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return mData.get(position).department.getRemoteId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_list_department_item, parent, false);
            }
            Row row = getItem(position);
            WwDepartment.Department info = row.department.getInfo();
            float density = parent.getResources().getDisplayMetrics().density;
            view.setPadding(Math.round((16 + 20 * row.depth) * density), view.getPaddingTop(),
                    view.getPaddingRight(), view.getPaddingBottom());
            ((TextView) view.findViewById(R.id.contact_department_name)).setText(info.name);
            ((TextView) view.findViewById(R.id.contact_department_count)).setText(
                    parent.getContext().getString(R.string.contact_department_member_count, info.userCount));
            return view;
        }
    }
}
