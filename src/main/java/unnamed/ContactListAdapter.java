/*
 * Contact list adapter that finds the row for a section letter, forwards item selection to the
 * hosting screen and then redraws, and resizes each bound row's photo to 40 dp times the current
 * scale factor.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.launch.WwMainActivity;

/**
 * 注释:
 * 通讯录列表适配器
 * 提供了findPositionBySectionIndex, 功能是定位item下标的 (通过数据下标)
 */
public class ContactListAdapter extends ContactListAdapterBase {
    public ContactListAdapter(Activity activity) {
        super(activity);
    }

    public int findPositionBySectionIndex(String sectionIndex) {
        if (sectionIndex == null) {
            return 0;
        }

        // Scans in adapter order with a case-insensitive compare and returns the first match; a
        // null index and no match both give 0, so a caller cannot tell them apart from the first
        // row.
        for (int i = 0; i < getCount(); i++) {
            ContactItem ci = (ContactItem) getItem(i);

            if (sectionIndex.equalsIgnoreCase(ci.mSectionIndex)) {
                return i;
            }
        }

        return 0;
    }

    public void selectItem(int position, boolean checked) {
        ContactItem ci = (ContactItem) getItem(position);

        if (ci == null) {
            return;
        }

        dispatchItemSelect(ci, checked);

        // The redraw runs even when dispatchItemSelect dropped the selection; only a null item
        // skips it.
        notifyDataSetChanged();
    }

    private void dispatchItemSelect(ContactItem ci, boolean checked) {
        if (ci == null) {
            return;
        }

        if (ci.mType == 4) {
            return;
        }

        // Only the main screen gets the callback (the enterprise contact screen is not in this
        // build); any other context drops the selection.
        if (mContext instanceof WwMainActivity) {
            ((WwMainActivity) mContext).onContactSelected(ci, checked);
        }
    }

    @Override
    protected void bindView(View view, int wc, int hc) {
        super.bindView(view, wc, hc);

        // wc is the position; a null item or a view without the expected holder tag leaves the row
        // as the base class bound it.
        ContactItem ci = (ContactItem) getItem(wc);

        if (ci == null) {
            return;
        }

        if (!(view.getTag() instanceof ContactListAdapterBase.ContactItemViewHolder)) {
            Logger2.w("ContactListAdapter", "bindView", "invalid view Tag");
            return;
        }

        final ContactListAdapterBase.ContactItemViewHolder vh = (ContactListAdapterBase.ContactItemViewHolder) view.getTag();

        int dp = AppContext.dpToPx(40);
        ViewGroup.LayoutParams p = vh.mPhotoView.getLayoutParams();
        // Example: if dpToPx gives 80 px and the scale is 1.25, both width and height become
        // round(100.0) = 100 px, set on the photo's existing params object.
        p.width = Math.round(ScaleHelper.getInstance().getScale() * dp);
        p.height = Math.round(ScaleHelper.getInstance().getScale() * dp);
    }
}
