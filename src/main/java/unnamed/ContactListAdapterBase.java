package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.model.Department;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the contact list adapters. mDataList holds the rows shown. Outside search they are the
 * page's rows; entering search keeps the page's rows aside while the search results are shown,
 * and leaving search shows them again. A row view is made once by newView and filled by bindView
 * each time it is shown; the plain row here serves the contacts tab, other lists bring their own.
 */
public abstract class ContactListAdapterBase extends BaseAdapter {
    protected final Context mContext;
    protected List<ContactItem> mDataList = new ArrayList<>();
    private List<ContactItem> mPageItems = new ArrayList<>();
    private boolean mSearchMode = false;
    private String[] mIndexTitles;
    private int mBaseLevel = 0;
    private Department mDepartment;
    private long mEntryItemId = 0;
    private boolean mWaterMaskEnabled = false;

    public ContactListAdapterBase(Context context) {
        this.mContext = context;
    }

    /** The plain row (contact_list_row), its ContactItemViewHolder as the tag. */
    protected View newView(int position, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_list_row, parent, false);
        view.setTag(new ContactItemViewHolder(view));
        return view;
    }

    /**
     * Fills the plain row: the section title when the row starts a section, a user's name and
     * job, a department's name and member count, or an entry row's title.
     */
    protected void bindView(View view, int position, int viewType) {
        ContactItem item = (ContactItem) getItem(position);
        if (item == null || !(view.getTag() instanceof ContactItemViewHolder)) {
            return;
        }
        ContactItemViewHolder holder = (ContactItemViewHolder) view.getTag();
        holder.mSectionView.setText(item.mSectionIndex);
        holder.mSectionView.setVisibility(TextUtils.isEmpty(item.mSectionIndex) ? View.GONE : View.VISIBLE);
        if (item.mType == ContactItem.TYPE_DEPARTMENT && item.mDepartment != null) {
            holder.mPhotoView.setImageResource(R.drawable.contact_item_default_department);
            holder.mTitleView.setText(item.mDepartment.getInfo().name);
            holder.setText(mContext.getString(R.string.contact_department_member_count, item.mDepartment.getInfo().userCount));
        } else if (item.mUser != null) {
            holder.mPhotoView.setImageResource(R.drawable.contact_avatar_default);
            holder.mTitleView.setText(item.mUser.getDisplayName());
            holder.setText(item.mUser.getMainJob());
        } else {
            holder.mPhotoView.setImageResource(R.drawable.contact_item_default_department);
            holder.mTitleView.setText(item.getMainTitle(null, 0, false));
            holder.setText(null);
        }
    }

    /** The views of a plain row. */
    public static class ContactItemViewHolder {
        public final TextView mSectionView;
        public final ImageView mPhotoView;
        public final TextView mTitleView;
        public final TextView mSubView;

        public ContactItemViewHolder(View view) {
            mSectionView = view.findViewById(R.id.contact_list_row_section);
            mPhotoView = view.findViewById(R.id.contact_list_row_photo);
            mTitleView = view.findViewById(R.id.contact_list_row_name);
            mSubView = view.findViewById(R.id.contact_list_row_sub);
        }

        /** The line under the name; empty hides it. */
        public void setText(CharSequence text) {
            mSubView.setText(text);
            mSubView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        View view = convertView == null ? newView(position, parent, viewType) : convertView;
        bindView(view, position, viewType);
        return view;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Null for a position outside the rows, so callers can ask for a row's neighbours.
     */
    @Override
    public Object getItem(int position) {
        if (mDataList == null || position < 0 || position >= mDataList.size()) {
            return null;
        }
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        ContactItem item = (ContactItem) getItem(position);
        return item == null ? 0 : item.getItemId();
    }

    public List<ContactItem> getContactItems() {
        return mDataList;
    }

    /** The page's rows, whatever search shows. */
    public List<ContactItem> getAllItems() {
        return mSearchMode ? mPageItems : mDataList;
    }

    /**
     * The page's rows. Outside search they are shown at once, in search they wait for its end;
     * notify refreshes the list now (callers that sort first refresh it themselves).
     */
    public void setDataList(List<ContactItem> list, boolean notify) {
        List<ContactItem> items = list == null ? new ArrayList<>() : list;
        if (mSearchMode) {
            mPageItems = items;
        } else {
            mDataList = items;
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /** Shows these rows (search results) and refreshes the list. The page's rows are kept. */
    public void updateDataList(List<ContactItem> list) {
        mDataList = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        mPageItems = new ArrayList<>();
        mDataList = new ArrayList<>();
        notifyDataSetChanged();
    }

    /** Entering search keeps the page's rows aside; leaving it shows them again. */
    public void setSearchMode(boolean searchMode) {
        if (searchMode == mSearchMode) {
            return;
        }
        mSearchMode = searchMode;
        if (searchMode) {
            mPageItems = mDataList;
        } else {
            mDataList = mPageItems;
            notifyDataSetChanged();
        }
    }

    /** True when a shown row came from a search. */
    public boolean hasSearchResult() {
        if (mDataList == null) {
            return false;
        }
        for (ContactItem item : mDataList) {
            if (item != null && item.mIsSearchResult) {
                return true;
            }
        }
        return false;
    }

    /** The key the rows' texts highlight: the search key while searching, else none. */
    protected String getSearchKeyword() {
        return mSearchMode ? CommonSelectFragment.mSearchKey : null;
    }

    public void setIndexTitles(String[] indexTitles) {
        mIndexTitles = indexTitles;
    }

    /** The depth of the shown department in the tree (0 the root). */
    public void setBaseLevel(int baseLevel) {
        mBaseLevel = baseLevel;
    }

    /** The department whose members are shown; null outside the tree. */
    public void setDepartment(Department department) {
        mDepartment = department;
    }

    /** The id of the entry (a folder's special item id) this page was opened from; 0 none. */
    public void setEntryItemId(long entryItemId) {
        mEntryItemId = entryItemId;
    }

    public long getEntryItemId() {
        return mEntryItemId;
    }

    /** With the list's watermark on, rows are transparent so it shows through. */
    public void setWaterMaskEnabled(boolean enabled) {
        mWaterMaskEnabled = enabled;
    }

    /** The row style given to CommonListItemView: 0 plain rows, 1 transparent rows. */
    protected int getItemLayoutStyle() {
        return mWaterMaskEnabled ? 1 : 0;
    }

    public boolean isCheckedAt(int position) {
        return false;
    }

    /** 0 plain rows; subclasses give a folder's kind of special rows. */
    public int getSpecialItemType() {
        return 0;
    }
}
