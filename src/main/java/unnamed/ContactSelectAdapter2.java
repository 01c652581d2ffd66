/*
 * Adapts a list of contact items for a RecyclerView. getItemViewType maps each item's type to a
 * holder kind, and createItemViewHolder builds the matching view. bindItemViewHolder binds the
 * data, attaches the shared click listener and enables or disables the holder. Items whose ids are
 * in the fixed user or department sets are shown disabled. setFixedSelectedList must run before
 * binding for that to apply, and bindData must supply the list before counts are queried.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.RoundImageView;
import com.tencent.wework.setting.views.DepartmentSelectedItemView;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class ContactSelectAdapter2 extends RecyclerView.Adapter {

    /**
     * bindData replaces this by reference, so later edits to the caller's list show here once the
     * adapter is notified.
     */
    private List<ContactItem> mDataSet = new LinkedList<>();
    private ItemClickListener itemClickListener;
    protected Set<Long> fixedUserIds = new HashSet<>();
    protected Set<Long> fixedDepartmentIds = new HashSet<>();
    /**
     * Derived from the fixed sets, so binding can skip the set lookups when nothing is fixed.
     */
    private boolean hasFixedSelection = false;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItemViewHolder((ContactViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    /**
     * Replaces rather than merges: both sets are cleared first, so empty arrays remove every fixed
     * id. The flag is recomputed last so that it matches the sets.
     */
    public void setFixedSelectedList(long[] fixedUserIds2, long[] fixedDepartmentIds2) {
        this.fixedUserIds.clear();
        this.fixedDepartmentIds.clear();
        if (!ArrayUtils.isEmpty(fixedUserIds2)) {
            for (long uId : fixedUserIds2) {
                this.fixedUserIds.add(Long.valueOf(uId));
            }
        }
        if (!ArrayUtils.isEmpty(fixedDepartmentIds2)) {
            for (long did : fixedDepartmentIds2) {
                this.fixedDepartmentIds.add(Long.valueOf(did));
            }
        }
        hasFixedSelection = !fixedUserIds.isEmpty() || !fixedDepartmentIds.isEmpty();
    }

    /**
     * Only types 1 and 2 can be unselectable, and each is checked against its own set; any other
     * type returns true. Example: with fixedUserIds {42}, a type-1 item with id 42 gives false,
     * while a type-2 item with id 42 gives true unless 42 is also a fixed department.
     */
    private boolean isSelectable(ContactItem item) {
        boolean selected = true;
        switch (item.mType) {
            case 1:
                selected = !fixedUserIds.contains(item.getItemId());
                break;
            case 2:
                selected = !fixedDepartmentIds.contains(item.getItemId());
                break;
        }
        return selected;
    }

    public void bindData(List<ContactItem> itemList) {
        this.mDataSet = itemList;
    }

    public void setItemClickListener(ItemClickListener itemClickListener2) {
        this.itemClickListener = itemClickListener2;
    }

    @Override
    public int getItemViewType(int position) {
        ContactItem item = this.mDataSet.get(position);
        // Type 2 maps to Department, 3 to Group and 1 to User; any other type is Default and gets
        // an AvatarViewHolder.
        if (2 == item.mType) {
            return SelectItemType.Department;
        }
        if (3 == item.mType) {
            return SelectItemType.Group;
        }
        if (1 == item.mType) {
            return SelectItemType.User;
        }
        return SelectItemType.Default;
    }

    public ContactViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == SelectItemType.Department) {
            DepartmentSelectedItemView itemView = new DepartmentSelectedItemView(viewGroup.getContext());
            // The params carry the Department type so SelectListLayoutManager gives this item
            // wrap-content width; -2 is WRAP_CONTENT for both sides.
            itemView.setLayoutParams(new SelectItemLayoutParams(SelectItemType.Department, -2, -2));
            return new DepartmentViewHolder(itemView);
        }
        if (viewType == SelectItemType.Group) {
            return new GroupViewHolder(new MultiPhotoImageView(viewGroup.getContext(), null));
        }
        if (viewType == SelectItemType.User) {
            return new UserViewHolder(new RoundImageView(viewGroup.getContext()));
        }
        return new AvatarViewHolder(new PhotoImageView(viewGroup.getContext()));
    }

    public void bindItemViewHolder(ContactViewHolder viewHolder, int i) {
        ContactItem item = this.mDataSet.get(i);
        viewHolder.bind(item);
        // Set on every bind because holders are recycled between positions.
        viewHolder.setListener(itemClickListener);
        // Without fixed selections every holder is enabled, so a recycled holder never keeps a
        // stale disabled state.
        if (hasFixedSelection) {
            viewHolder.setEnable(isSelectable(item));
        } else {
            viewHolder.setEnable(true);
        }
    }

    @Override
    public int getItemCount() {
        return this.mDataSet.size();
    }

    /**
     * The position passed in can be -1 when the holder has no adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(int i, View view);
    }
}
