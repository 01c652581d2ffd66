/*
 * Adapts its own copy of GroupSubAdminMemberItem rows to rows inflated from
 * group_sub_admin_display_item. Each bind sets the four text views through bindText, which hides a
 * view whose text is null or empty. A row without a header, subtitle or description therefore
 * collapses those lines. The avatar gets the item's url and its default picture.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the owner-and-admins list: a section header where the row has one, the avatar, the
 * name, the name with the unit (when known) and the job.
 */
public class GroupSubAdminDisplayAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<GroupSubAdminMemberItem> mItems = new ArrayList<>();

    public GroupSubAdminDisplayAdapter(Context context) {
        mContext = context;
    }

    public void updateData(List<GroupSubAdminMemberItem> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public GroupSubAdminMemberItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the user's id taken from the item; a position outside the list throws from
        // getItem.
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is used as it is, and every view in it is rebound below, so no text or
        // visibility from its previous position survives.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.group_sub_admin_display_item, parent, false);
        GroupSubAdminMemberItem item = getItem(position);
        bindText((TextView) view.findViewById(R.id.group_sub_admin_display_header), item.getHeader());
        bindText((TextView) view.findViewById(R.id.group_sub_admin_display_title), item.getTitle());
        bindText((TextView) view.findViewById(R.id.group_sub_admin_display_subtitle), item.getSubtitle());
        bindText((TextView) view.findViewById(R.id.group_sub_admin_display_desc), item.getDescription());
        ((PhotoImageView) view.findViewById(R.id.group_sub_admin_display_avatar))
                .setContact(item.getImageUrl(), item.getDefaultImageRes());
        return view;
    }

    private static void bindText(TextView view, String text) {
        view.setText(text);
        // Visibility is set on every call, not only to hide, because a recycled row that was
        // hidden for an empty text must show again for a non-empty one.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
