/*
 * Click listener that forwards any click to exit() on the BitmapEditActivity it was built with,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.filescan.imageefect.BitmapEditActivity;

public class BitmapExitClickListener implements View.OnClickListener {
    final BitmapEditActivity activity;
    public BitmapExitClickListener(BitmapEditActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.exit();
    }
}
