/*
 * Handles a dialog button by closing the image page's host screen, whichever button was pressed.
 * If the host context is not an Activity, the click does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.tencent.wework.msg.controller.ShowImageViewPagerItemView;

public class FinishActivityDialogListener implements DialogInterface.OnClickListener {
    final ShowImageViewPagerItemView view;

    public FinishActivityDialogListener(ShowImageViewPagerItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The instanceof test guards the cast on the second lookup of the host context.
        if (ShowImageViewPagerItemView.getHostContext(this.view) instanceof Activity) {
            ((Activity) ShowImageViewPagerItemView.getHostContext(this.view)).finish();
        }
    }
}
