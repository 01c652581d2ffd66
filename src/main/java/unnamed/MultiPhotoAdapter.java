/*
 * RecyclerView adapter that shows each entry of a photo key list as an avatar view and a caption.
 * updateData swaps in a new list and rebinds every row, and the count comes from
 * AppContext.getCount on that list. Binding chooses group or single avatars per entry and ties the
 * caption to the list length.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wework.common.model.ResourceKey;
import com.tencent.wework.common.utils.CommonDialogUtil;
import com.tencent.wework.common.views.MultiPhotoImageView;
import com.zwfw.YueZhengYi.R;

import java.util.List;

public class MultiPhotoAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    private Context mContext;
    private List<CommonDialogUtil.Param.PhotoImageKeys> photoKeys;

    public MultiPhotoAdapter(Context context) {
        mContext = context;
    }

    public void updateData(List<CommonDialogUtil.Param.PhotoImageKeys> photoKeys) {
        this.photoKeys = photoKeys;
        this.notifyDataSetChanged();
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with a null parent, so the item layout's root layout parameters are not applied
        // inside the RecyclerView.
        final View view = inflater
                .inflate(R.layout.dialog_multi_photo_image_item_layout, null);
        return new CommonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {

        int defaultIcon = R.drawable.contact_avatar_default;

        // A null entry binds nothing, so a recycled row keeps its earlier image and caption.
        final CommonDialogUtil.Param.PhotoImageKeys keys = photoKeys.get(position);
        if (keys != null) {
            final MultiPhotoImageView multiPhotoImageView = (MultiPhotoImageView) holder.findViewById(R.id.dialog_multi_photo_image_view);

            // A group with only one avatar takes the single-avatar path, whose default image comes
            // from the resource key when one is found.
            if (keys.isGroup() && keys.getAvatars().size() > 1) {
                multiPhotoImageView.setDefaultAvataRes(R.drawable.contact_avatar_default);
                multiPhotoImageView.setGroupAvatars(keys.getAvatars());
            } else {
                final ResourceKey rk = AppContext.getResourceKey(keys.getKeys());
                multiPhotoImageView.setDefaultAvataRes(rk != null ? rk.mDefaultResId : defaultIcon);
                multiPhotoImageView.setSingleAvatars(keys.getAvatars());
            }

            final TextView descriptionView = (TextView) holder.findViewById(R.id.dialog_multi_photo_image_view_description_view);
            // setVisibleIf gets whether the whole list has fewer than two entries; when it returns
            // true the caption is set, otherwise the text is emptied so a reused row shows none.
            if (ViewUtil.setVisibleIf(descriptionView, getItemCount() < 2)) {
                descriptionView.setText(keys.getDesc());
            } else {
                descriptionView.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return AppContext.getCount(this.photoKeys);
    }
}
