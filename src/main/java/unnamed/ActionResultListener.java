/*
 * Reacts to the result of an action taken from the image page. A true flag closes the host screen
 * when the host context is an Activity. Otherwise both strings go back to the page.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.msg.controller.ShowImageViewPagerItemView;

public class ActionResultListener implements MessageFilter.ActionListener {
    final ShowImageViewPagerItemView view;

    public ActionResultListener(ShowImageViewPagerItemView view) {
        this.view = view;
    }

    @Override
    public boolean onActionResult(String str, String str2, boolean z) {
        if (z) {
            if (ShowImageViewPagerItemView.getHostContext(this.view) instanceof Activity) {
                ((Activity) ShowImageViewPagerItemView.getHostContext(this.view)).finish();
            }
        } else {
            // The two strings reach the page in reverse order, as (str2, str).
            ShowImageViewPagerItemView.handleActionResult(this.view, str2, str);
        }
        // Both branches return true.
        return true;
    }
}
