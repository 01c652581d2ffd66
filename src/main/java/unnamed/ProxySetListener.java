package unnamed;

import com.tencent.proxy.ProxyNative;
import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.launch.WwMainActivity;

public class ProxySetListener implements ProxyNative.ProxyStartListener {
    final WwMainActivity activity;

    public ProxySetListener(WwMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProxyStarted(int port) {
        Logger2.i("WwMainActivity", "first set proxy");
        // A WebView is initialised before the proxy is set to the local address on the started
        // port.
        WebViewInitializer.init(new WebView(activity));
        ProxySettings.setProxy(activity, "127.0.0.1", port);
    }

}
