package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.setting.model.SettingEngine;

import java.lang.ref.WeakReference;

public class JsFuncOpenUrl extends BaseJsApi {
    private WeakReference<Context> contextRef;
    protected WeakReference<WebView> webViewRef;

    public JsFuncOpenUrl(String str, JsApi2 jsApi2, Context context, WebView webView) {
        super(jsApi2, str);
        this.contextRef = new WeakReference<>(context);
        this.webViewRef = new WeakReference<>(webView);
    }

    @Override
    public void handle(JsApi2 jsApi2, String str, Bundle bundle) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null bundle fails without a report. The later failures below do report.
        if (bundle == null) {
            notifyFail(str, "missing url");
            return;
        }
        boolean z = false;
        int i = 0;
        try {
            // Missing or non-numeric "type" defaults to 0, which opens the URL in the in-app web
            // view.
            i = Integer.parseInt(bundle.getString("type"));
        } catch (Exception e) {
            Logger2.e("JSFuncOpenUrl", e);
        }
        String string = bundle.getString("url");
        Logger2.i("JSFuncOpenUrl", "openUrl:", string, " type:", Integer.valueOf(i));
        if (TextUtils.isEmpty(string)) {
            notifyFail(str, "missing url");
            report(this.reportKey, currentTimeMillis, 1);
        } else if (this.contextRef.get() == null) {
            notifyNoContext(str);
            report(this.reportKey, currentTimeMillis, 1);
        } else {
            boolean z2 = false;
            try {
                z2 = Integer.parseInt(bundle.getString("isReset")) == 1;
            } catch (Exception e2) {
                Logger2.e("JSFuncOpenUrl", e2);
            }
            // Type 1 hands the URL to an outside app through a browsable VIEW intent.
            if (i == 1) {
                try {
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse(string));
                    intent2.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and selector leaves the intent implicit, so the
                    // system resolves it by action, data and category alone.
                    intent2.setComponent(null);
                    intent2.setSelector(null);
                    this.contextRef.get().startActivity(intent2);
                    resolve(str, null);
                    report(this.reportKey, currentTimeMillis, 0);
                } catch (Exception e3) {
                    Logger2.e("JSFuncOpenUrl", e3);
                    notifyFail(str, "url invalid");
                    report(this.reportKey, currentTimeMillis, 1);
                }
                return;
            }
            Intent intent = new Intent();
            // With isReset equal to 1, the stored nav bar settings are set back to 0 and no colour
            // extras are passed. Otherwise, the colour and status type come from the current page
            // URL.
            if (z2) {
                SettingEngine.getInstance().setNavBarColor("", 0);
                SettingEngine.getInstance().setNavStatusType("", 0);
            } else {
                String str2 = "";
                WebView webView = this.webViewRef.get();
                if (webView != null) {
                    str2 = webView.getUrl();
                }
                if (!(this.contextRef == null) && (this.contextRef.get() instanceof WwMainActivity) && WwMainActivity.isTabH5Available((WwMainActivity) this.contextRef.get(), WwMainActivity.getTabAppDataInfo((WwMainActivity) this.contextRef.get()))) {
                    z = true;
                }
                intent.putExtra("extra_tab_nav_bar_color", SettingEngine.getInstance().getNavBarColor(AppContext.application, z, str2));
                intent.putExtra("extra_tab_nav_status_type", SettingEngine.getInstance().getNavStatusType(str2));
            }
            try {
                // Passes the raw JS request JSON to the new page. If it cannot be read, the page
                // still opens without it.
                intent.putExtra("extra_js_call_string", jsApi2.getRequest().getJson().toString());
            } catch (Exception e4) {
                Logger2.log(5, "JSFuncOpenUrl", "get js call String exception " + e4);
            }
            JsWebActivity.start(this.contextRef.get(), "", string, "", false, "", 0L, intent);
            resolve(str, null);
            report(this.reportKey, currentTimeMillis, 0);
        }
    }
}
