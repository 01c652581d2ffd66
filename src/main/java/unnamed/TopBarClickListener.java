package unnamed;

import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

/**
 * The top bar of a screen whose only button is back: a tap on it is the screen's back.
 */
public class TopBarClickListener implements TopBarView.OnButtonClickedListener {
    private final SuperActivity activity;

    public TopBarClickListener(SuperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonIndex) {
        if (buttonIndex == TopBarView.BUTTON_LEFT) {
            activity.onBackClick();
        }
    }
}
