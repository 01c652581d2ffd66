/*
 * Click listener that sends any click on its view to onCancelClick() of the BitmapEditActivity
 * passed in.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.filescan.imageefect.BitmapEditActivity;

public class BitmapTitleCancelListener implements View.OnClickListener {
    final BitmapEditActivity activity;
    public BitmapTitleCancelListener(BitmapEditActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.onCancelClick();
    }
}
