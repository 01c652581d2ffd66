/*
 * Tap handler for an image row: when the network-limit checker intercepts the click for the
 * forwarded message nothing else happens, otherwise the holder opens the image.
 */
package unnamed;

import android.view.View;

class ImageClickListener implements View.OnClickListener {

    final CollectionDetailImageViewHolder holder;

    ImageClickListener(CollectionDetailImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (NetworkLimitChecker.getInstance().interceptIfLimited(this.holder.getActivity(), this.holder.forwardMessage)) {
            return;
        }
        this.holder.openImage();
    }
}
