package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tencent.wework.contact.controller.DropSelectedContractActivity;

/**
 * The drop list's exit animation ended: the list closes (with its removed rows) and no second
 * exit animation starts.
 */
public class DropExitAnimatorListener extends AnimatorListenerAdapter {
    final DropSelectedContractActivity activity;

    public DropExitAnimatorListener(DropSelectedContractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        DropSelectedContractActivity.setSkipExitAnimation(activity, true);
        activity.finish();
    }
}
