/*
 * A fragment showing a web page whose script can call the app's native functions through a bridge
 * object. newInstance stores the url, app id and agent id as arguments; initLayout creates the web
 * view, initData builds the bridge over it, exposes it to script, registers the functions and
 * forwards page titles to a hosting JsWebActivity, and initView then loads the url. The web view
 * and bridge fields are filled in that order, so initData and initView depend on initLayout having
 * run first. Back presses step back through the page history before leaving the screen, and
 * onDestroyView tears the bridge down before the web view.
 */
package com.tencent.wework.common.web;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.WwWebView;

import androidx.fragment.app.FragmentActivity;

import unnamed.JsApi2;
import unnamed.JsApiOpenUserVoip;
import unnamed.JsApiRequest3rdApp;
import unnamed.JsApiSaasOpenUrl;
import unnamed.JsFuncFragmentAction;
import unnamed.JsFuncGetNetworkType;
import unnamed.JsFuncOpenEnterpriseApp;
import unnamed.JsGetAuthCodeFunction;
import unnamed.JsFuncOpenComplaintChat;
import unnamed.JsFuncOpenEnterpriseChat;
import unnamed.JsFuncOpenUserProfile;
import unnamed.JsFuncOpenUserProfileSetting;
import unnamed.JsRequestCertFunction;
import unnamed.JsShowTabFunction;
import unnamed.JsUpgradeCertFunction;
import unnamed.JsSelectEnterpriseContact;
import unnamed.Logger2;
import unnamed.ModuleRouter;
import unnamed.StartVpnHandler;
import unnamed.StopVpnHandler;
import unnamed.JsStartDlnaFunction;
import unnamed.JsUploadMediaFunction;
import unnamed.JsUploadVideoFunction;
import unnamed.LishiMessageHandler;
import unnamed.ShareAppMessageHandler;
import unnamed.ShareLinkPicker;
import unnamed.ShareWechatMessageHandler;

/**
 * A web page with the app's JS bridge: the page's script reaches the JS APIs registered in its
 * {@link JsApi2} (the app's own and the extension functions) through {@link JsApi2#JS_NAME}.
 */
public class JsWebFragment extends SuperFragment {
    private static final String TAG = "JsWebFragment";
    /**
     * Argument keys written by newInstance and read back in initData and initView.
     */
    static final String ARG_URL = "arg_url";
    static final String ARG_APP_ID = "arg_app_id";
    static final String ARG_AGENT_ID = "arg_agent_id";
    /** The page's action that closes its screen. */
    public static final int ACTION_CLOSE = 1;

    /**
     * Created in initLayout and null until then; the bridge and every registered function that
     * takes it hold this same view.
     */
    private WwWebView mWebView;
    private JsApi2 mJsApi;

    /** A page of url; appId and agentId: the app it belongs to (0: none). */
    public static JsWebFragment newInstance(String url, long appId, int agentId) {
        JsWebFragment fragment = new JsWebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putLong(ARG_APP_ID, appId);
        args.putInt(ARG_AGENT_ID, agentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        mWebView = new WwWebView(inflater.getContext());
        return mWebView;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        // The bridge wraps the web view from initLayout; app and agent are 0 when newInstance was
        // given none.
        mJsApi = new JsApi2(mWebView);
        mJsApi.setApp(getArguments().getLong(ARG_APP_ID), getArguments().getInt(ARG_AGENT_ID));
        // Script sees the bridge under JS_NAME; the functions are registered just after, before
        // initView loads any page.
        mWebView.addJavascriptInterface(mJsApi, JsApi2.JS_NAME);
        registerJsApis();
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Only a JsWebActivity host gets the title, and an empty title leaves the bar's
                // current text in place.
                if (getActivity() instanceof JsWebActivity && !TextUtils.isEmpty(title)) {
                    ((JsWebActivity) getActivity()).setPageTitle(title);
                }
            }
        });
    }

    @Override
    public void initView() {
        String url = getArguments().getString(ARG_URL);
        Logger2.i(TAG, "load", url);
        // A null or empty url loads nothing, so the view stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /** Registers the app's JS APIs and the extension functions in the page's registry. */
    private void registerJsApis() {
        // requireActivity throws when the fragment is not attached, so registration must run while
        // it is.
        FragmentActivity activity = requireActivity();
        mJsApi.register(new JsFuncOpenEnterpriseChat(mJsApi, activity, mJsApi));
        mJsApi.register(new JsSelectEnterpriseContact(mJsApi, activity, mJsApi));
        mJsApi.register(new JsApiOpenUserVoip(mJsApi, activity, mJsApi));
        mJsApi.register(new JsFuncOpenUserProfile(mJsApi, activity, mJsApi));
        mJsApi.register(new JsFuncOpenUserProfileSetting(mJsApi, activity, mJsApi));
        // The chat id comes from the host activity's intent and is 0 when that extra is absent.
        mJsApi.register(new JsFuncOpenComplaintChat(mJsApi,
                activity.getIntent().getLongExtra(JsWebActivity.EXTRA_CONVERSATION_ID, 0L), mJsApi));
        mJsApi.register(new JsShowTabFunction(mJsApi));
        mJsApi.register(new JsRequestCertFunction(mJsApi));
        mJsApi.register(new JsUpgradeCertFunction(mJsApi));
        mJsApi.register(new StartVpnHandler(mJsApi));
        mJsApi.register(new StopVpnHandler(mJsApi));
        mJsApi.register(new JsApiSaasOpenUrl("openUrl", mJsApi, mWebView));
        mJsApi.register(new JsFuncOpenEnterpriseApp(mJsApi, activity, mWebView));
        mJsApi.register(new JsApiRequest3rdApp(mJsApi));
        mJsApi.register(new JsGetAuthCodeFunction(mJsApi));
        mJsApi.register(new JsFuncFragmentAction(mJsApi, "closeWindow", this));
        mJsApi.register(new JsFuncGetNetworkType(mJsApi));
        mJsApi.register(new JsStartDlnaFunction(activity, mJsApi));
        mJsApi.register(new JsUploadVideoFunction(mJsApi, activity));
        mJsApi.register(new JsUploadMediaFunction(mJsApi, activity));
        mJsApi.register(new ShareAppMessageHandler(mJsApi, new ShareLinkPicker(activity)));
        mJsApi.register(new ShareWechatMessageHandler(mJsApi));
        mJsApi.register(new LishiMessageHandler(this));
        // The module router registers its extension functions after all the built-in ones above.
        ModuleRouter.INSTANCE.registerJsExtFuncs(activity, this, mJsApi);
    }

    /** What the page asks of its screen (JsFuncFragmentAction): ACTION_CLOSE closes it. */
    public void performAction(int action) {
        Logger2.i(TAG, "performAction", action);
        // Any other action is only logged, and a detached fragment closes nothing.
        if (action == ACTION_CLOSE && getActivity() != null) {
            getActivity().finish();
        }
    }

    public WwWebView getWebView() {
        return mWebView;
    }

    /** The page's JS bridge and registry. */
    public JsApi2 getJsApi() {
        return mJsApi;
    }

    /**
     * A download's file name: the content disposition's filename (cut at '&' or ';', one pair of
     * straight quotes taken off, not decoded), else the url's last path segment without its query.
     */
    public static String getFileName(String url, String contentDisposition) {
        // Example: "attachment; filename=\"a b.pdf\"; size=3" gives "\"a b.pdf\"" after the split
        // at ';' and then "a b.pdf" once the quotes are removed.
        int start = contentDisposition == null ? -1 : contentDisposition.indexOf("filename=");
        if (start >= 0) {
            String name = contentDisposition.substring(start + "filename=".length()).split("[&;]", 2)[0].trim();
            // A lone quote character (length 1) is returned as it is.
            if (name.length() >= 2 && name.startsWith("\"") && name.endsWith("\"")) {
                name = name.substring(1, name.length() - 1);
            }
            return name;
        }
        String path = url == null ? "" : url.split("\\?", 2)[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @Override
    public boolean handleBackKeyClicked() {
        // Returning true consumes the back key; false lets JsWebActivity.onBackPressed fall
        // through and close the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // The bridge is destroyed and its interface removed while the web view is still alive,
        // since the view cannot be used after destroy().
        mJsApi.destroy();
        mWebView.removeJavascriptInterface(JsApi2.JS_NAME);
        mWebView.destroy();
        super.onDestroyView();
    }
}
