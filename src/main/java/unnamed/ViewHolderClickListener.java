/*
 * Passes clicks on an avatar holder's view to the holder, which forwards its adapter position to
 * the item listener.
 */
package unnamed;

import android.view.View;

class ViewHolderClickListener implements View.OnClickListener {

    final AvatarViewHolder viewHolder;

    ViewHolderClickListener(AvatarViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        viewHolder.notifyItemClick();
    }
}
