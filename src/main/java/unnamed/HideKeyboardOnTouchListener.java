/*
 * Touch listener for the select fragment that hides the soft keyboard on every touch of the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.wework.contact.controller.CommonSelectFragment;

public class HideKeyboardOnTouchListener implements View.OnTouchListener {
    final CommonSelectFragment fragment;

    public HideKeyboardOnTouchListener(CommonSelectFragment commonSelectFragment) {
        this.fragment = commonSelectFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        AppContext.hideSoftInput(view);
        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false;
    }
}
