/*
 * Watches a view's scrolling and tells the web fragment when the top offset grows by more than 10
 * in a single change.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.common.web.JsWebFragment;

public class ScrollChangeListener implements View.OnScrollChangeListener {
    final JsWebFragment fragment;

    public ScrollChangeListener(JsWebFragment jsWebFragment) {
        fragment = jsWebFragment;
    }

    @Override
    public void onScrollChange(View view, int l, int t, int oldl, int oldt) {
        // Example: oldt 100 to t 115 fires, while 100 to 110 and any upward move do not.
        if (t - oldt > 10) {
            Logger2.v("JsWebFragment", "onScrollChange t : ", t, " oldt: ", oldt);
            JsWebFragment.onScrolledDown(fragment);
        }
    }
}
