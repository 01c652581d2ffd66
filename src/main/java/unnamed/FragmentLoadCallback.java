/*
 * Reacts to script loader events for a web fragment: both events are logged, and only the start
 * event is passed on to the fragment.
 */
package unnamed;

import com.tencent.wework.common.web.JsWebFragment;

public class FragmentLoadCallback implements JsLoader.JsLoadCallback {
    final JsWebFragment fragment;

    public FragmentLoadCallback(JsWebFragment jsWebFragment) {
        fragment = jsWebFragment;
    }

    @Override
    public void onJsLoadDone() {
        Logger2.i("JsWebFragment.Url", "IOnJsLoadCallback done");
    }

    @Override
    public void onLoadStarted() {
        String str = "JsWebFragment.Url";

        final String s = "onLoadStarted";

        Logger2.i(str, s);

        fragment.onPageLoadStarted();
    }
}
