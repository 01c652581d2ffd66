/*
 * Touch listener that mirrors touches on a grid item onto its content view's pressed state:
 * pressed on down, released on up or cancel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.wework.msg.views.CustomAlbumGridItemView;

public class CustomAlbumTouchListener implements View.OnTouchListener {

    final CustomAlbumGridItemView albumGridItemView;

    public CustomAlbumTouchListener(CustomAlbumGridItemView albumGridItemView) {
        this.albumGridItemView = albumGridItemView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // The values 0, 1 and 3 are MotionEvent.ACTION_DOWN, ACTION_UP and ACTION_CANCEL; move
            // events leave the state unchanged.
            case 0:
                CustomAlbumGridItemView.getContentView(this.albumGridItemView).setPressed(true);
                break;
            case 1:
            case 3:
                CustomAlbumGridItemView.getContentView(this.albumGridItemView).setPressed(false);
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own click and press handling
        // still runs.
        return false;
    }
}
