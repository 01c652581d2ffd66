package unnamed;

import com.tencent.wework.launch.WwMainActivity;

/**
 * Names the app's main (launcher) activity for the code that builds home intents.
 */
public class ActivityHolder {
    private ActivityHolder() {
    }

    public static Class<?> getMainActivityClass() {
        return WwMainActivity.class;
    }
}
