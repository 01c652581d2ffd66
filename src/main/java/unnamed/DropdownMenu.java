/*
 * Keeps a list of rows, shows them in a popup ListView and routes taps on them. The popup is built
 * on the first show and reused after that. setData replaces the rows and refreshes the adapter, so
 * a menu already built redraws. A tap closes the popup before anything else, then runs the row's
 * ItemAction, or, when the row has none, goes to the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu that drops down from a top bar button: rows of an icon and a title. A tapped row closes
 * the menu; a row with its own action runs it, any other row goes to the item click listener with
 * the row's id.
 */
public class DropdownMenu {

    /** A row's own action. */
    public interface ItemAction {
        void onItemSelected();
    }

    /** A row: icon, title, and the id the item click listener gets. */
    public static class Item {
        public final int iconResId;
        public final CharSequence title;
        public final int id;
        public final ItemAction action;

        /**
         * A row with no action, so a tap on it goes to the item click listener.
         */
        public Item(int iconResId, CharSequence title, int id) {
            this(iconResId, title, id, null);
        }

        public Item(int iconResId, CharSequence title, int id, ItemAction action) {
            this.iconResId = iconResId;
            this.title = title;
            this.id = id;
            this.action = action;
        }
    }

    private final Context mContext;
    private final int mWidth;
    private final List<Item> mItems = new ArrayList<>();
    private final ItemAdapter mAdapter = new ItemAdapter();
    /**
     * Reached only for rows whose action is null; while this is null, a tap on such a row just
     * closes the menu.
     */
    private AdapterView.OnItemClickListener mListener;
    /**
     * Built on the first show and kept, so its list and settings are made once.
     */
    private PopupWindow mPopup;

    public DropdownMenu(Context context, int width) {
        mContext = context;
        mWidth = width;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * A null list leaves the menu empty; the items are copied in, so later changes to the caller's
     * list show only after another setData.
     */
    public void setData(List<Item> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mAdapter.notifyDataSetChanged();
    }

    /** Drops the menu down under the anchor, at its right edge. */
    public void show(View anchor) {
        if (mPopup == null) {
            ListView list = new ListView(mContext);
            list.setId(R.id.dropdown_menu_list);
            list.setAdapter(mAdapter);
            list.setBackgroundColor(AppContext.getColor(R.color.dropdown_menu_background));
            // Reads mItems when the tap comes, so it sees the rows of the latest setData.
            list.setOnItemClickListener((parent, view, position, id) -> {
                mPopup.dismiss();
                Item item = mItems.get(position);
                if (item.action != null) {
                    item.action.onItemSelected();
                } else if (mListener != null) {
                    mListener.onItemClick(parent, view, position, id);
                }
            });
            // Focusable so it takes touches and the back key; the transparent background and the
            // outside-touchable setting let a tap outside close it.
            mPopup = new PopupWindow(list, mWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopup.setBackgroundDrawable(new ColorDrawable(0));
            mPopup.setOutsideTouchable(true);
        }
        mPopup.showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    public void dismiss() {
        if (mPopup != null) {
            mPopup.dismiss();
        }
    }

    private class ItemAdapter extends BaseAdapter {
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
            // The listener gets this row id as id, not the row's position.
            return mItems.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only when it is a TextView; every property is set again
            // below, so nothing from its last row stays.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
            Item item = getItem(position);
            // 16dp of padding on the sides and half of that above and below.
            int padding = AppContext.dp2px(16f);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinHeight(AppContext.dp2px(48f));
            row.setCompoundDrawablePadding(AppContext.dp2px(12f));
            row.setCompoundDrawablesWithIntrinsicBounds(item.iconResId, 0, 0, 0);
            row.setText(item.title);
            row.setTextColor(AppContext.getColor(R.color.dropdown_menu_text));
            return row;
        }
    }
}
