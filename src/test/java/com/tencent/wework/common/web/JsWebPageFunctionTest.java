package com.tencent.wework.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.tencent.wework.common.controller.AndroidWebViewActivity;
import com.tencent.wework.launch.WwMainActivityTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;

import unnamed.FeatureSwitch;
import unnamed.JsApi2;
import wwcore.Core;

/**
 * The web page's functions that open things and sign in: openUrl, openEnterpriseApp,
 * request3rdApp, getAuthCode, closeWindow and the certificates' requestCert and upgradeCert, called as
 * the page's script would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class JsWebPageFunctionTest {
    private static final String URL = "https://oa.example.invalid/apply";

    /**
     * Set by the first page() call in a test and reused afterwards; left null after a destroy so
     * tearDown skips it.
     */
    private ActivityController<JsWebActivity> mController;

    @After
    public void tearDown() {
        if (mController != null) {
            mController.close();
        }
        WwMainActivityTest.LoggedInApplication.restore();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page of the app appId (0: none) as JsWebActivity.openUrl opens it. */
    private JsWebFragment page(long appId) {
        if (mController == null) {
            mController = JsWebTestPage.open(URL, appId);
        }
        return mController.get().getFragment();
    }

    /** Calls name with args on the page, as its script would; returns the answer's result. */
    private JSONObject call(String name, String args) throws Exception {
        // Asking for app 0 here still returns any page already open, so a test that needs another
        // app calls page(appId) first.
        page(0).getJsApi().dispatch(name, "cb", args);
        idle();
        return answer();
    }

    private JSONObject answer() throws Exception {
        // Every call uses the same callback id, so the id is not checked; the last message is
        // taken as the answer.
        return JsWebTestPage.lastMessage(page(0)).getJSONObject("result");
    }

    private static Intent nextStarted() {
        // Several of these APIs start their screens from the application context, so the
        // application's shadow records them.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void openUrlOpensThePageInTheWebScreen() throws Exception {
        assertEquals("openUrl:ok", call("openUrl", "{\"url\":\"https://oa.example.invalid/news\"}").getString("err_msg"));
        Intent intent = nextStarted();
        assertEquals(AndroidWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://oa.example.invalid/news", intent.getStringExtra("extra_key_url"));
    }

    @Test
    public void openUrlOfType1GoesToABrowserAndNeedsAUrl() throws Exception {
        // Type "1" sends the URL to a browser as a browsable VIEW intent instead of the app's web
        // screen.
        assertEquals("openUrl:ok", call("openUrl", "{\"url\":\"https://oa.example.invalid/a\",\"type\":\"1\"}").getString("err_msg"));
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("https://oa.example.invalid/a", intent.getDataString());
        assertEquals("openUrl:fail missing url", call("openUrl", "{\"type\":\"1\"}").getString("err_msg"));
    }

    @Test
    public void openEnterpriseAppOpensTheAppsPage() throws Exception {
        // Each openEnterpriseApp test runs this before the call that looks up the agentid.
        FeatureSwitch.syncCorpAppDetail();
        assertEquals("openEnterpriseApp:ok",
                call("openEnterpriseApp", "{\"agentid\":\"1002\",\"extended_param\":\"room=3\"}").getString("err_msg"));
        Intent intent = nextStarted();
        assertEquals(JsWebActivity.class.getName(), intent.getComponent().getClassName());
        // The extended_param is added to the app's home page as its query, giving
        // ".../rooms?room=3".
        assertEquals("https://oa.example.invalid/rooms?room=3", intent.getStringExtra(JsWebActivity.EXTRA_URL));
    }

    @Test
    public void openEnterpriseAppAddsItsParamToTheHomePagesOwn() throws Exception {
        // Entry 1 of the core's app list is the app with agentid 1002, as the asserted URL shows;
        // here it gets a home page that already has a query.
        Core.get().data().apps.get(1).url = "https://oa.example.invalid/rooms?floor=2";
        FeatureSwitch.syncCorpAppDetail();
        assertEquals("openEnterpriseApp:ok",
                call("openEnterpriseApp", "{\"agentid\":\"1002\",\"extended_param\":\"room=3\"}").getString("err_msg"));
        // With a query already present, the param is joined with "&": "?floor=2" plus "room=3"
        // gives "?floor=2&room=3".
        assertEquals("https://oa.example.invalid/rooms?floor=2&room=3", nextStarted().getStringExtra(JsWebActivity.EXTRA_URL));
    }

    @Test
    public void openEnterpriseAppRefusesAnUnknownApp() throws Exception {
        FeatureSwitch.syncCorpAppDetail();
        // A missing agentid and one that matches no app fail with different messages.
        assertEquals("openEnterpriseApp:fail agentid invalid", call("openEnterpriseApp", "{}").getString("err_msg"));
        assertEquals("openEnterpriseApp:fail app not found", call("openEnterpriseApp", "{\"agentid\":\"9999\"}").getString("err_msg"));
    }

    @Test
    public void getAuthCodeAnswersTheUsersCode() throws Exception {
        JSONObject result = call("getAuthCode", "{}");
        assertEquals("getAuthCode:ok", result.getString("err_msg"));
        // The code must be lowercase hex, and a failure shows the code itself.
        assertTrue(result.getString("code"), result.getString("code").matches("[0-9a-f]+"));
    }

    @Test
    public void getAuthCodeFailsForAnAppTheCorpHasNot() throws Exception {
        // Opens the page for an app the corp does not have; call() then reuses this page instead
        // of opening app 0.
        page(9999);
        assertEquals("getAuthCode:fail getAuthCode fail and check params", call("getAuthCode", "{}").getString("err_msg"));
    }

    /** The third app "govapp" installed: it answers VIEW intents of its scheme. */
    private static void installThirdApp() throws Exception {
        // Registers an activity with a VIEW filter for the govapp scheme, so the package manager
        // resolves launches to it as installed.
        ComponentName entry = new ComponentName("com.example.govapp", "com.example.govapp.Entry");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(entry);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("govapp");
        pm.addIntentFilterForActivity(entry, filter);
    }

    /** The third app answers as it would: it opens the app's return entry (the manifest's) with the query. */
    private static void thirdAppAnswers(String query) {
        // The reply URI must resolve through the manifest to ThirdAppReturnActivity, which hands
        // the query on and finishes at once.
        Intent answer = new Intent(Intent.ACTION_VIEW, Uri.parse("wxworklocal://request3rdApp?" + query));
        assertEquals(ThirdAppReturnActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(answer, 0).activityInfo.name);
        assertTrue(Robolectric.buildActivity(ThirdAppReturnActivity.class, answer).setup().get().isFinishing());
        idle();
    }

    @Test
    public void requestCertAnswersACertificateUpgradeIssuesItAgainAndAMissingCredentialFails() throws Exception {
        // A 2048-bit key and a CN of the subject give a certificate with exactly that subject and
        // modulus size.
        JSONObject cert = call("requestCert", "{\"credential\":\"code-1\",\"keySize\":\"2048\",\"param\":{\"CN\":\"张三\"}}");
        assertEquals("ext_CCTVCA_requestCert:ok", cert.getString("err_msg"));
        X509Certificate issued = certificate(cert);
        assertEquals("CN=张三", issued.getSubjectX500Principal().getName());
        assertEquals(2048, ((RSAPublicKey) issued.getPublicKey()).getModulus().bitLength());
        // The upgrade is asked for by the alias the request returned.
        JSONObject upgraded = call("upgradeCert", "{\"alias\":\"" + cert.getString("alias") + "\"}");
        assertEquals("ext_CCTVCA_upgradeCert:ok", upgraded.getString("err_msg"));
        // An upgrade issues a new certificate with a new serial and a new key, not the old one
        // again.
        assertNotEquals(issued.getSerialNumber(), certificate(upgraded).getSerialNumber());
        assertNotEquals(issued.getPublicKey(), certificate(upgraded).getPublicKey());
        JSONObject refused = call("requestCert", "{\"keySize\":\"2048\"}");
        assertEquals("ext_CCTVCA_requestCert:fail", refused.getString("err_msg"));
        assertEquals("missing credential", refused.getString("message"));
        // A key size of 100 is refused, and the message names the value given.
        assertEquals("bad keySize 100", call("requestCert", "{\"credential\":\"code-1\",\"keySize\":\"100\"}").getString("message"));
    }

    private static X509Certificate certificate(JSONObject answer) throws Exception {
        // The cert field is base64 of the encoded certificate, decoded and parsed as X.509.
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(answer.getString("cert"))));
    }

    @Test
    public void request3rdAppOpensTheAppAndAnswersItsResult() throws Exception {
        installThirdApp();
        page(0).getJsApi().dispatch("request3rdApp", "cb", "{\"scheme\":\"govapp\",\"param\":\"p1\",\"needToken\":\"1\"}");
        idle();
        // The app is launched with a URI in its own scheme that carries the param, a token
        // (needToken "1") and the request's seq.
        Uri uri = nextStarted().getData();
        assertEquals("govapp", uri.getScheme());
        assertEquals("p1", uri.getQueryParameter("param"));
        assertTrue(uri.getQueryParameter("token").length() > 0);
        // The app hands back its result for the request's seq.
        thirdAppAnswers("seq=" + uri.getQueryParameter("seq") + "&data=done");
        JSONObject result = answer();
        assertEquals("request3rdApp:ok", result.getString("err_msg"));
        assertEquals("done", result.getString("data"));
    }

    @Test
    public void request3rdAppChecksItsArgumentsAndTheApp() throws Exception {
        assertEquals("request3rdApp:fail missing scheme", call("request3rdApp", "{}").getString("err_msg"));
        // A needToken of "2" is refused, while "1" is accepted above.
        assertEquals("request3rdApp:fail needToken invalid",
                call("request3rdApp", "{\"scheme\":\"govapp\",\"needToken\":\"2\"}").getString("err_msg"));
        // Before the app is installed, its scheme resolves to nothing and the call fails.
        assertEquals("request3rdApp:fail app not installed .", call("request3rdApp", "{\"scheme\":\"govapp\"}").getString("err_msg"));
        // An error the app reports fails the call.
        installThirdApp();
        page(0).getJsApi().dispatch("request3rdApp", "cb", "{\"scheme\":\"govapp\"}");
        idle();
        // A reply carrying code=3 instead of data fails the call with that code.
        thirdAppAnswers("seq=" + nextStarted().getData().getQueryParameter("seq") + "&code=3");
        assertEquals("request3rdApp:fail app error:3", answer().getString("err_msg"));
    }

    @Test
    public void closeWindowClosesThePage() throws Exception {
        assertEquals("closeWindow:ok", call("closeWindow", "{}").getString("err_msg"));
        assertTrue(mController.get().isFinishing());
    }

    @Test
    public void getNetworkTypeAnswersAndTellsThePageOfChangesUntilItCloses() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected mobile network is made active, so getNetworkType answers "mobile".
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        JSONObject result = call("getNetworkType", "{}");
        assertEquals("getNetworkType:ok", result.getString("err_msg"));
        assertEquals("mobile", result.getString("networkType"));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Switching to wifi and broadcasting the connectivity change makes the page's receiver
        // push an event into the WebView.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        String script = shadowOf(page(0).getWebView()).getLastEvaluatedJavascript();
        // The evaluated script is JS_RECEIVER, one character, the JSON, then one last character;
        // the substring keeps only the JSON.
        JSONObject event = new JSONObject(script.substring(JsApi2.JS_RECEIVER.length() + 1, script.length() - 1));
        assertEquals("onNetworkStatusChange", event.getString("event"));
        assertEquals("wifi", event.getJSONObject("result").getString("networkType"));
        assertTrue(event.getJSONObject("result").getBoolean("isConnected"));
        // Closed, the page hears no more.
        int receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
        mController.destroy();
        // Cleared so tearDown does not close an activity that is already destroyed.
        mController = null;
        assertEquals(receivers - 1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
    }
}
