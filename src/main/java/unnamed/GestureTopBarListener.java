/*
 * Relays top-bar clicks to the gesture set-up activity: only the left button is handled, calling
 * the activity's onBackClick.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.login.controller.LoginConfigGestureActivity;

/**
 * The gesture set-up's top bar: its back button leaves the set-up.
 */
public class GestureTopBarListener implements TopBarView.OnButtonClickedListener {
    private final LoginConfigGestureActivity activity;

    public GestureTopBarListener(LoginConfigGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonIndex) {
        // Any other button index falls through with no effect, so another button on this bar needs
        // its own branch here.
        if (buttonIndex == TopBarView.BUTTON_LEFT) {
            activity.onBackClick();
        }
    }
}
