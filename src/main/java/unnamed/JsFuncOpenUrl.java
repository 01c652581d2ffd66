/*
 * Opens a URL requested by the page, either through a system VIEW intent or in a new in-app web
 * page. With type 1, it sends a browsable VIEW intent. Any other type, including a missing or
 * non-numeric one that stays 0, starts JsWebActivity with extras. These extras carry the nav-bar
 * color and status type unless reset was asked for, plus the JS request as JSON. Both paths
 * resolve and report success once startActivity returns.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.setting.model.SettingEngine;

import java.lang.ref.WeakReference;

public class JsFuncOpenUrl extends BaseJsApi {
    private WeakReference<Context> contextRef;
    protected WeakReference<WebView> webViewRef;

    public JsFuncOpenUrl(String name, JsApi2 jsApi2, Context context, WebView webView) {
        super(jsApi2, name);
        this.contextRef = new WeakReference<>(context);
        this.webViewRef = new WeakReference<>(webView);
    }

    @Override
    public void handle(JsApi2 jsApi2, String callbackId, Bundle bundle) {
        long currentTimeMillis = System.currentTimeMillis();
        // Null args fail with no report call, unlike the later failures.
        if (bundle == null) {
            notifyFail(callbackId, "missing url");
            return;
        }
        boolean isTabH5 = false;
        int type = 0;
        try {
            type = Integer.parseInt(bundle.getString("type"));
        } catch (Exception e) {
            Logger2.e("JSFuncOpenUrl", e);
        }
        String url = bundle.getString("url");
        Logger2.i("JSFuncOpenUrl", "openUrl:", url, " type:", Integer.valueOf(type));
        if (TextUtils.isEmpty(url)) {
            notifyFail(callbackId, "missing url");
            report(this.reportKey, currentTimeMillis, 1);
        } else if (this.contextRef.get() == null) {
            notifyNoContext(callbackId);
            report(this.reportKey, currentTimeMillis, 1);
        } else {
            boolean isReset = false;
            try {
                isReset = Integer.parseInt(bundle.getString("isReset")) == 1;
            } catch (Exception e) {
                Logger2.e("JSFuncOpenUrl", e);
            }
            if (type == 1) {
                try {
                    Intent viewIntent = new Intent("android.intent.action.VIEW");
                    viewIntent.setData(Uri.parse(url));
                    viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing component and selector leaves the choice of handling app to the
                    // system, based on the URI and category alone.
                    viewIntent.setComponent(null);
                    viewIntent.setSelector(null);
                    // startActivity throws when no activity can handle the URI. The catch turns
                    // that into "url invalid" with status 1.
                    this.contextRef.get().startActivity(viewIntent);
                    resolve(callbackId, null);
                    report(this.reportKey, currentTimeMillis, 0);
                } catch (Exception e) {
                    Logger2.e("JSFuncOpenUrl", e);
                    notifyFail(callbackId, "url invalid");
                    report(this.reportKey, currentTimeMillis, 1);
                }
                return;
            }
            Intent intent = new Intent();
            // Reset clears SettingEngine's stored values and adds no color extras, so the new page
            // receives neither extra.
            if (isReset) {
                SettingEngine.getInstance().setNavBarColor("", 0);
                SettingEngine.getInstance().setNavStatusType("", 0);
            } else {
                String pageUrl = "";
                WebView webView = this.webViewRef.get();
                if (webView != null) {
                    pageUrl = webView.getUrl();
                }
                // isTabH5 becomes true only when the context is a WwMainActivity with its H5 tab
                // available. It feeds the color lookup below.
                if (!(this.contextRef == null) && (this.contextRef.get() instanceof WwMainActivity) && WwMainActivity.isTabH5Available((WwMainActivity) this.contextRef.get(), WwMainActivity.getTabAppDataInfo((WwMainActivity) this.contextRef.get()))) {
                    isTabH5 = true;
                }
                intent.putExtra("extra_tab_nav_bar_color", SettingEngine.getInstance().getNavBarColor(AppContext.application, isTabH5, pageUrl));
                intent.putExtra("extra_tab_nav_status_type", SettingEngine.getInstance().getNavStatusType(pageUrl));
            }
            try {
                // Failing to read the request JSON only logs a warning. The page still opens
                // without that extra.
                intent.putExtra("extra_js_call_string", jsApi2.getRequest().getJson().toString());
            } catch (Exception e) {
                Logger2.log(Log.WARN, "JSFuncOpenUrl", "get js call String exception " + e);
            }
            // Empty strings, false and 0 fill the remaining start arguments. The intent carries
            // the extras built above.
            JsWebActivity.start(this.contextRef.get(), "", url, "", false, "", 0L, intent);
            resolve(callbackId, null);
            report(this.reportKey, currentTimeMillis, 0);
        }
    }
}
