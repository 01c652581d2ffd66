/*
 * Handles a Lishi purchase result. Any nonzero code opens the purchase-failure screen with that
 * code and message; code 0 does nothing here.
 */
package unnamed;

import com.tencent.wework.enterprise.redenvelopes.controller.BuyLishiFailedActivity;
import com.tencent.wework.msg.controller.ShowImageViewPagerItemView;

public class LishiBuyResultListener implements LishiBuyListener {
    final ShowImageViewPagerItemView view;

    public LishiBuyResultListener(ShowImageViewPagerItemView view) {
        this.view = view;
    }

    @Override
    public void onLishiBuyResult(int i, String str) {
        if (i != 0) {
            BuyLishiFailedActivity.start(i, str);
        }
    }
}
