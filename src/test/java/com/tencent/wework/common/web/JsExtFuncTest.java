/*
 * Drives page extension functions through a real JsWebActivity. call dispatches a named function
 * with a fresh callback id. It then polls the main looper until the WebView's last evaluated
 * script carries that id, and parses the result. The page is built on first use and shared by
 * every call in one test. The tests cover the VPN start, status, session and stop functions, the
 * order of parameter checks, two stops in a row, the page snapshot, and the name checker that
 * accepts or drops function suppliers.
 */
package com.tencent.wework.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garsadex.sdk.Internal.GarsadexCore;
import com.garsadex.sdk.SFMobileSecuritySDK;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.wwl.jsfunext.api.IJsExtFuncApi;
import com.tencent.wwl.jsfunext.api.IJsExtFuncRegister;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.JsApi2;
import unnamed.JsExtFuncNameChecker;

/**
 * The extension functions a page calls through its bridge: the VPN functions over the security
 * SDK's gateway stand-in and the page snapshot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class JsExtFuncTest {
    /**
     * A gateway address under the reserved .invalid domain; the online status is asked for by this
     * exact string.
     */
    private static final String VPN = "https://vpn.example.invalid";

    /**
     * Null until page() first builds the activity; tearDown closes it only if a test made one.
     */
    private ActivityController<JsWebActivity> mController;
    /**
     * Counts calls within one test so each call gets its own callback id.
     */
    private int mCallbackId;

    @After
    public void tearDown() {
        if (mController != null) {
            mController.close();
        }
        WwMainActivityTest.LoggedInApplication.restore();
    }

    private JsWebFragment page() {
        // Built only once per test, so all calls in a test share one page and its VPN state.
        if (mController == null) {
            Intent intent = new Intent().putExtra(JsWebActivity.EXTRA_URL, "https://app.example.invalid/index.html");
            mController = Robolectric.buildActivity(JsWebActivity.class, intent).setup();
        }
        return mController.get().getFragment();
    }

    /** Calls name as the page's script would, with data as the call's "data", and waits for its answer. */
    private JSONObject call(String name, String data) throws Exception {
        JsWebFragment page = page();
        // Ids run cb1, cb2 and so on; the quotes in the search below keep cb1 from matching inside
        // cb10.
        String callbackId = "cb" + (++mCallbackId);
        // The call's arguments are a JSON object whose data field holds the inner JSON as a
        // string.
        page.getJsApi().dispatch(name, callbackId, new JSONObject().put("data", data).toString());
        // Up to 40 rounds with a 50 ms pause, about two seconds, for answers that arrive later.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String script = shadowOf(page.getWebView()).getLastEvaluatedJavascript();
            if (script != null && script.contains("\"" + callbackId + "\"")) {
                // Cuts off JS_RECEIVER, the character after it and the last character of the
                // script, leaving the JSON whose result field holds the function's answer.
                String json = script.substring(JsApi2.JS_RECEIVER.length() + 1, script.length() - 1);
                return new JSONObject(json).getJSONObject("result");
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no answer to " + name);
    }

    @Test
    public void vpnStartsIsOnlineAndStops() throws Exception {
        // result_code comes back as a string, "0" on success.
        assertEquals("0", call("ext_sfvpn_initSdk", "{}").getString("result_code"));
        // The SDK's start ran its own parts.
        assertTrue(GarsadexCore.isInitialized());
        // The first start at this address succeeds with the first authorization code.
        JSONObject start = call("ext_sfvpn_startVPN", "{\"vpnUrl\":\"" + VPN + "\",\"authInfo\":\"oauth-code-1\"}");
        assertEquals("ext_sfvpn_startVPN:ok", start.getString("err_msg"));
        assertEquals("0", start.getString("result_code"));
        assertEquals("success", start.getString("message"));
        assertTrue(call("ext_sfvpn_isVPNOnline", "{\"vpnUrl\":\"" + VPN + "\"}").getBoolean("is_online"));
        // Another gateway address is not the one online.
        assertFalse(call("ext_sfvpn_isVPNOnline", "{\"vpnUrl\":\"https://other.example.invalid\"}").getBoolean("is_online"));
        // The session for the online address is 32 characters long.
        assertEquals(32, call("ext_sfvpn_getVPNSession", "{\"vpnUrl\":\"" + VPN + "\"}").getString("session").length());
        // A second start at the same address is answered at once.
        assertEquals("already on line", call("ext_sfvpn_startVPN",
                "{\"vpnUrl\":\"" + VPN + "\",\"authInfo\":\"oauth-code-2\"}").getString("message"));

        // Stopping answers ok with code "0", and the address is no longer online afterwards.
        JSONObject stop = call("ext_sfvpn_stopVPN", "{\"vpnUrl\":\"" + VPN + "\"}");
        assertEquals("ext_sfvpn_stopVPN:ok", stop.getString("err_msg"));
        assertEquals("0", stop.getString("result_code"));
        assertFalse(call("ext_sfvpn_isVPNOnline", "{\"vpnUrl\":\"" + VPN + "\"}").getBoolean("is_online"));
    }

    @Test
    public void vpnStartWithARefusedCodeFailsRetryable() throws Exception {
        call("ext_sfvpn_initSdk", "{}");
        JSONObject start = call("ext_sfvpn_startVPN",
                "{\"vpnUrl\":\"" + VPN + "\",\"authInfo\":\"" + SFMobileSecuritySDK.FAILING_CODE + "\"}");
        assertEquals("ext_sfvpn_startVPN:fail", start.getString("err_msg"));
        assertEquals("5", start.getString("result_code"));
        assertFalse(call("ext_sfvpn_isVPNOnline", "{\"vpnUrl\":\"" + VPN + "\"}").getBoolean("is_online"));
    }

    @Test
    public void twoStopsInARowAreBothAnswered() throws Exception {
        call("ext_sfvpn_initSdk", "{}");
        // Collects each stop's answer. Callback a records a failure, and callbacks b and c record
        // the result_code from the map they receive.
        List<String> answered = new java.util.ArrayList<>();
        for (String page : new String[]{"first", "second"}) {
            // Each page asks before the gateway has answered the other.
            new com.garsadex.minisdk.jsextfun.JsExtFuncSfvpnStopVpn().run(mController.get(),
                    Collections.singletonMap("vpnUrl", VPN), new com.tencent.wwl.jsfunext.api.ExtFuncCallback() {
                        @Override
                        public void a(java.util.Map<String, ?> error) {
                            answered.add(page + " failed");
                        }

                        @Override
                        public void b(java.util.Map<String, String> result) {
                            answered.add(page + " " + result.get("result_code"));
                        }

                        @Override
                        public void c(java.util.Map<String, ?> result) {
                            answered.add(page + " " + result.get("result_code"));
                        }
                    });
        }
        // One idle lets both pending stops answer, and sorting removes any dependence on which one
        // answers first.
        shadowOf(Looper.getMainLooper()).idle();
        Collections.sort(answered);
        assertEquals(Arrays.asList("first 0", "second 0"), answered);
    }

    @Test
    public void vpnParametersAreCheckedInOrder() throws Exception {
        // Without vpnUrl, the call fails with code "1" before authInfo is checked.
        JSONObject noUrl = call("ext_sfvpn_startVPN", "{\"authInfo\":\"c\"}");
        assertEquals("1", noUrl.getString("result_code"));
        assertEquals("missing vpnUrl", noUrl.getString("message"));
        // A URL containing a space is refused as unsupported.
        assertEquals("unsupported vpnUrl", call("ext_sfvpn_stopVPN", "{\"vpnUrl\":\"https://a b\"}").getString("message"));
        // A valid URL without authInfo fails on the missing code.
        assertEquals("missing authInfo", call("ext_sfvpn_startVPN", "{\"vpnUrl\":\"" + VPN + "\"}").getString("message"));
        // Data that is no JSON object fails with the function's exception.
        assertTrue(call("ext_sfvpn_isVPNOnline", "[1]").getString("errorMessage").startsWith("ext_sfvpn_isVPNOnline run exception"));
    }

    @Test
    public void snapshotOfThePageIsABase64Image() throws Exception {
        // Asks for a full-screen PNG snapshot of the page.
        JSONObject shot = call("ext_bratetia_snapshot", "{\"fullScreen\":true,\"type\":\"png\"}");
        assertEquals(shot.toString(), "ext_bratetia_snapshot:ok", shot.getString("err_msg"));
        assertEquals("截图成功", shot.getString("message"));
        JSONObject data = shot.getJSONObject("data");
        assertEquals("png", data.getString("type"));
        assertTrue(data.getInt("width") > 0);
        // The image comes back as a PNG data URL with base64 content.
        assertTrue(data.getString("base64String").startsWith("data:image/png;base64,iVBOR"));
        // Asking for the version returns the snapshot function's version instead of an image.
        assertEquals("1.0.7", call("ext_bratetia_snapshot", "{\"version\":true}").getJSONObject("data").getString("version"));
    }

    /**
     * Builds a supplier with the given prefix whose functions only report their names.
     */
    private static IJsExtFuncRegister register(String prefix, String... names) {
        return new IJsExtFuncRegister() {
            @Override
            public String supplierPrefix() {
                return prefix;
            }

            @Override
            public List<IJsExtFuncApi> registerJsFunc() {
                IJsExtFuncApi[] apis = new IJsExtFuncApi[names.length];
                for (int i = 0; i < names.length; i++) {
                    String name = names[i];
                    // IJsExtFuncApi is written as a lambda returning the name, so it has a single
                    // abstract method.
                    apis[i] = () -> name;
                }
                return Arrays.asList(apis);
            }
        };
    }

    @Test
    public void supplierNamesMustKeepTheirPrefix() throws Exception {
        // A supplier whose function names all carry its ext_a_ prefix passes.
        assertTrue(JsExtFuncNameChecker.INSTANCE.checkRegister(register("ext_a_", "ext_a_x")));
        // The second supplier's prefix lacks the ext_ start the first one has, and the third adds
        // a name outside its prefix; both are refused.
        assertFalse(JsExtFuncNameChecker.INSTANCE.checkRegister(register("a_", "a_x")));
        assertFalse(JsExtFuncNameChecker.INSTANCE.checkRegister(register("ext_a_", "ext_a_x", "ext_b_y")));
        // Suppliers sharing a prefix are all dropped.
        List<IJsExtFuncRegister> kept = JsExtFuncNameChecker.INSTANCE.filterConflictingRegisters(
                Arrays.asList(register("ext_a_"), register("ext_a_"), register("ext_b_")));
        // Of the three suppliers, only the one with the unique prefix ext_b_ is kept.
        assertEquals(Collections.singletonList("ext_b_"), Collections.singletonList(kept.get(0).supplierPrefix()));
        assertEquals(1, kept.size());
        // A function not registered on the page answers the fail.
        assertEquals("ext_a_x:fail not registered", call("ext_a_x", "{}").getString("err_msg"));
        // The page still finds the sfvpn functions registered for it.
        assertNotNull(page().getJsApi().findJsApi("ext_sfvpn_setSpaConfig"));
    }
}
