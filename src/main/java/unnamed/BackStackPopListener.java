/*
 * Fragment interceptor for the main activity. When the supplied filter accepts a fragment, it pops
 * one entry off the activity's support fragment back stack and returns true.
 */
package unnamed;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.launch.WwMainActivity;

public class BackStackPopListener implements SuperActivity.FragmentInterceptor {
    final WwMainActivity activity;
    final FragmentHelper.FragmentFilter filter;

    public BackStackPopListener(WwMainActivity activity, FragmentHelper.FragmentFilter filter) {
        this.activity = activity;
        this.filter = filter;
    }

    @Override
    public boolean intercept(SuperFragment fr) {
        if (filter.accept(fr)) {
            activity.getSupportFragmentManager().popBackStack();
            // True tells the caller that the filter matched and a pop was requested; otherwise the
            // result is false and nothing changes.
            return true;
        }
        return false;
    }
}
