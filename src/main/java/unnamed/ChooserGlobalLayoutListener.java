/*
 * Reacts to every global layout pass of an ActivityChooserView. When chooserView.eB() returns
 * true, it calls dismiss() on eC() if the view is not shown. Otherwise it calls show() on eC(),
 * and then av(true) on tz when tz is set.
 */
package unnamed;

import android.view.ViewTreeObserver;

import androidx.appcompat.widget.ActivityChooserView;

public class ChooserGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ActivityChooserView chooserView;




    public ChooserGlobalLayoutListener(ActivityChooserView activityChooserView) {
        this.chooserView = activityChooserView;

    }



    @Override
    public void onGlobalLayout() {
        if (this.chooserView.eB()) {
            if (!this.chooserView.isShown()) {
                this.chooserView.eC().dismiss();
            } else {
                this.chooserView.eC().show();
                if (this.chooserView.tz != null) {
                    this.chooserView.tz.av(true);
                }
            }
        }
    }
}
