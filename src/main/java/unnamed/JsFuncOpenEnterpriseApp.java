/*
 * Implements openEnterpriseApp. It reads agentid from the JS arguments, looks up the app's cached
 * detail bytes and opens the app from the held Activity. The bytes are parsed as a
 * WSNewCorpAppDetail, checked against the requested id and converted to AppItemData. The top-bar
 * color is then either reset to a common blue or taken from SettingEngine, using the current page
 * URL and whether the main activity's H5 tab is available. Context and WebView are held weakly, so
 * either may be gone when a call arrives.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qmui.R;
import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.setting.model.AppItemData;
import com.tencent.wework.setting.model.SettingEngine;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.ServiceManager;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;

import java.lang.ref.WeakReference;

public class JsFuncOpenEnterpriseApp extends BaseJsApi {
    private WeakReference<Context> contextRef;
    protected WeakReference<WebView> webViewRef;

    public JsFuncOpenEnterpriseApp(JsApi2 jsApi2, Context context, WebView webView) {
        super(jsApi2, "openEnterpriseApp");
        this.contextRef = new WeakReference<>(context);
        this.webViewRef = new WeakReference<>(webView);
    }

    @Override
    public void handle(JsApi2 jsApi2, String callbackId, Bundle bundle) {
        WwOpenapi.WSNewCorpAppDetail wSNewCorpAppDetail;
        long currentTimeMillis = System.currentTimeMillis();
        // Null args or an empty agentid fail with no report call, unlike the later failure paths.
        if (bundle == null || TextUtils.isEmpty(bundle.getString("agentid"))) {
            notifyFail(callbackId, "agentid invalid");
            return;
        }
        // A non-numeric agentid is only logged and leaves 0, which still goes to the cache lookup.
        int agentId = 0;
        try {
            agentId = Integer.parseInt(bundle.getString("agentid"));
        } catch (Exception e) {
            Logger2.e("JSFuncOpenEnterpriseApp", e);
        }
        String extendedParam = "";
        try {
            extendedParam = bundle.getString("extended_param");
        } catch (Exception e2) {
            Logger2.e("JSFuncOpenEnterpriseApp", e2);
        }
        Logger2.i("JSFuncOpenEnterpriseApp", "JSFuncOpenEnterpriseApp,agentId:", Integer.valueOf(agentId));
        ServiceManager serviceManager = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager();
        byte[] appDetailData = serviceManager.getOpenApiService().GetCachedNewOneCorpAppDetailByAgentId(agentId);
        if (appDetailData == null || appDetailData.length <= 0) {
            Logger2.log(Log.ERROR, "JSFuncOpenEnterpriseApp", "getCorpAppDetail failed. ");
            // A cache miss starts a refresh of the full app list from the server, but this call
            // still fails as "app not found".
            serviceManager.getOpenApiService().GetNewAllCorpAppDetailListFromServer();
            notifyFail(callbackId, "app not found");
            report(this.reportKey, currentTimeMillis, 1);
            return;
        }
        try {
            wSNewCorpAppDetail = WwOpenapi.WSNewCorpAppDetail.parseFrom(appDetailData);
        } catch (Exception e3) {
            wSNewCorpAppDetail = null;
        }
        // Rejects bytes that do not parse, and also a record whose appOpenId differs from the
        // requested agentid.
        if (wSNewCorpAppDetail == null || wSNewCorpAppDetail.appOpenId != agentId) {
            notifyFail(callbackId, "app not found");
            report(this.reportKey, currentTimeMillis, 1);
            return;
        }
        AppItemData appItemData = FeatureSwitch.toAppItemData(wSNewCorpAppDetail);
        if (appItemData == null) {
            notifyFail(callbackId, "app not found");
            report(this.reportKey, currentTimeMillis, 1);
        } else if (this.contextRef.get() == null) {
            notifyNoContext(callbackId);
            report(this.reportKey, currentTimeMillis, 1);
        } else {
            boolean isReset = false;
            try {
                // isReset is true only when the value parses to 1. A missing or non-numeric value
                // is logged and leaves it false.
                isReset = Integer.parseInt(bundle.getString("isReset")) == 1;
            } catch (Exception e4) {
                Logger2.e("JSFuncOpenEnterpriseApp", e4);
            }
            // The live context is cast to Activity with no check, so the context passed to the
            // constructor must be an Activity.
            Activity activity = (Activity) this.contextRef.get();
            if (isReset) {
                // Reset uses the common blue top-bar color and clears SettingEngine's stored
                // nav-bar color and status type.
                appItemData.navTopbarColor = AppContext.context.getResources().getColor(R.color.common_blue_top_bar_color);
                SettingEngine.getInstance().setNavBarColor("", 0);
                SettingEngine.getInstance().setNavStatusType("", 0);
            } else {
                String currentUrl = "";
                WebView webView = this.webViewRef.get();
                if (webView != null) {
                    currentUrl = webView.getUrl();
                }
                // True only when the context is a WwMainActivity whose tab H5 is available. The
                // flag feeds the color lookup below together with the page URL.
                boolean hasTabNavBar = this.contextRef != null && (this.contextRef.get() instanceof WwMainActivity) && WwMainActivity.isTabH5Available((WwMainActivity) this.contextRef.get(), WwMainActivity.getTabAppDataInfo((WwMainActivity) this.contextRef.get()));
                appItemData.navTopbarColor = SettingEngine.getInstance().getNavBarColor(AppContext.application, hasTabNavBar, currentUrl);
            }
            if (!StringUtil.isEmpty(extendedParam)) {
                // extended_param is appended as a query string, or to the existing one. For example,
                // contentUri "x" with "a=1" becomes "x?a=1".
                appItemData.contentUri += (appItemData.contentUri != null && appItemData.contentUri.contains("?") ? "&" : "?") + extendedParam;
            }
            // Resolves and reports success right after launching, without waiting on the opened
            // app.
            FeatureSwitch.openApp(activity, appItemData);
            resolve(callbackId, null);
            report(this.reportKey, currentTimeMillis, 0);
        }
    }
}
