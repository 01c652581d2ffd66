/*
 * AppExtFunc implementation that holds the main activity and declares no methods of its own.
 */
package unnamed;

import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wwl.appfunext.api.AppExtFunc;

public class MainAppExtFunc implements AppExtFunc {
    final WwMainActivity activity;

    public MainAppExtFunc(WwMainActivity activity) {
        this.activity = activity;
    }

}
