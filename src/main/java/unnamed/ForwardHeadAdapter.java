/*
 * Supplies the avatar tiles for ForwardDialog's grid and reads users straight from the dialog. At
 * most five tiles are shown, so positions only index the first five users.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wework.common.views.MultiPhotoImageView;
import com.zwfw.YueZhengYi.R;

class ForwardHeadAdapter extends RecyclerView.Adapter<ForwardHeadViewHolder> {
    final ForwardDialog dialog;

    ForwardHeadAdapter(ForwardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @NonNull
    public ForwardHeadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's layout parameters are not resolved against
        // the RecyclerView.
        return new ForwardHeadViewHolder(this, LayoutInflater.from(this.dialog.context).inflate(R.layout.open_fk_chat_dlg_item_layout, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ForwardHeadViewHolder holder, int position) {
        TextView description = (TextView) holder.itemView.findViewById(R.id.dialog_multi_photo_image_view_description_view);
        MultiPhotoImageView image = (MultiPhotoImageView) holder.itemView.findViewById(R.id.dialog_multi_photo_image_view);
        // The name shows only when there is a single tile, which matches the full-row span given
        // to a lone user.
        description.setVisibility(getItemCount() < 2 ? View.VISIBLE : View.GONE);
        description.setText(this.dialog.users[position].getDisplayName());
        image.setPhotoUrl(this.dialog.users[position].getHeadUrl());
    }

    @Override
    public int getItemCount() {
        // Caps the count at five; for example, 8 users give 5 tiles and 3 users give 3.
        return this.dialog.users.length <= 5 ? this.dialog.users.length : 5;
    }
}
