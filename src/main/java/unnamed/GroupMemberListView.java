/*
 * Backs a grid of member cells with its own list, filled by setData. getView reuses a recycled
 * CommonMemberGridItemView when there is one and styles it by the item's type. It then installs a
 * click listener that routes the tap, by that same type, to the ActionCallback's add, delete or
 * item method. The callback is read only at tap time, so setting it after the cells are drawn
 * still takes effect.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.msg.views.CommonMemberGridItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter of a group's member grid (GroupSettingGridView): one CommonMemberGridItemView per
 * item, a member or the add (type 1) or remove (type 2) cell; taps go to the click listener.
 */
public class GroupMemberListView extends BaseAdapter {
    private final Context mContext;
    /**
     * Holds the grid's own copy of the rows: setData clears and refills it, so later changes to
     * the caller's list reach the grid only through another setData call.
     */
    private final List<Item> mItems = new ArrayList<>();
    private IMemberAdapter.ActionCallback mListener;

    public GroupMemberListView(Context context) {
        mContext = context;
    }

    /** One cell of the grid. */
    public static class Item {
        /** 0 a member, 1 the add cell, 2 the remove cell. */
        public int mType;
        public long mId;
        public String mPhotoUrl;
        public String mName;

        /**
         * A null id becomes 0, so mId is never unboxed from null; mType starts at 0, a member, and
         * the caller sets it for an add or remove cell.
         */
        public Item(Long id, String photoUrl, String name) {
            mId = id == null ? 0L : id;
            mPhotoUrl = photoUrl;
            mName = name;
        }
    }

    /** Hears the taps on the grid's cells. */
    public interface OnMemberClickListener extends IMemberAdapter.ActionCallback {
    }

    /**
     * A null list empties the grid rather than failing.
     */
    public void setData(List<Item> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setOnGridItemClickListener(IMemberAdapter.ActionCallback listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Item getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // getItem throws for a position outside the list, so the null check only covers a null
        // entry stored in it.
        return getItem(position) == null ? 0L : getItem(position).mId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonMemberGridItemView view = convertView instanceof CommonMemberGridItemView
                ? (CommonMemberGridItemView) convertView : new CommonMemberGridItemView(mContext);
        final Item item = getItem(position);
        // Type and id are captured per bind, so the click lambda routes by this position's values;
        // a null item is treated as a member with id 0.
        final int type = item == null ? 0 : item.mType;
        final long id = item == null ? 0L : item.mId;
        if (type == 1) {
            view.setAddMemberItem();
        } else if (type == 2) {
            view.setDelMemberItem();
        } else {
            // The member branch calls setType(0) on each bind, since a recycled cell may have been
            // set up as an add or remove cell before.
            view.setType(0);
            view.setMemberAvatar(item == null ? null : item.mPhotoUrl);
            view.setMemberName(item == null || item.mName == null ? "" : item.mName);
        }
        view.setMemberID(id);
        // A new listener replaces the one from the cell's previous position on every bind; with no
        // callback set, a tap does nothing.
        view.setItemViewListener(v -> {
            if (mListener == null) {
                return;
            }
            if (type == 1) {
                mListener.onAddMemberClick(v, type, id);
            } else if (type == 2) {
                mListener.onDeleteMemberClick(v, type, id);
            } else {
                mListener.onItemClick(v, type, id);
            }
        });
        return view;
    }
}
