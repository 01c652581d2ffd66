/*
 * Checks the mini-program integration under an application class that starts already signed in. A
 * launch through WxaAppLauncher calls its listener with the app id, the request timestamp the
 * launch returned, and OK. The API records that launch with its entry path. The no-match activity
 * shows the tips passed in its intent, or a default text when none is given. tearDown restores the
 * application's state after each test.
 */
package com.tencent.weworklocal.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.luggage.wxaapi.LaunchWxaAppResult;
import com.tencent.luggage.wxaapi.internal.WxaApiImpl;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.wework.plugin.wxapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.WxaApiHolder;
import unnamed.WxaAppLauncher;

/**
 * Mini programs over the host's stand-in: the app's start creates the mini-program API, a launch is
 * recorded and its listener answered; the screen telling a mini program is not the unit's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class MiniProgramTest {

    @After
    public void tearDown() {
        WwMainActivityTest.LoggedInApplication.restore();
    }

    @Test
    public void launchIsRecordedAndAnswered() {
        // Nothing in this test creates the API, so readiness here depends on the application's
        // startup alone.
        assertTrue(WxaApiHolder.INSTANCE.isReady());
        List<Object[]> results = new ArrayList<>();
        // The returned value is the request timestamp, which links the listener's answer to the
        // recorded launch below.
        long request = WxaAppLauncher.INSTANCE.launchWxaApp(RuntimeEnvironment.getApplication(), "wx_demo_app", 0,
                "pages/index/index", (appId, versionType, timestamp, result) ->
                        results.add(new Object[]{appId, timestamp, result}));
        // The listener is answered on the main looper, so idling it is needed before results holds
        // an entry.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals("wx_demo_app", results.get(0)[0]);
        assertEquals(request, results.get(0)[1]);
        assertEquals(LaunchWxaAppResult.OK, results.get(0)[2]);
        List<WxaApiImpl.Launch> launches = WxaApiHolder.INSTANCE.getApi().getLaunches();
        // The last launch is taken because launches made earlier in the process may also be in the
        // list.
        WxaApiImpl.Launch last = launches.get(launches.size() - 1);
        assertEquals("pages/index/index", last.enterPath);
        assertEquals(request, last.requestTimestamp);
    }

    @Test
    public void noMatchScreenShowsTheGivenTips() {
        Intent intent = new Intent().putExtra("tips", "小程序与当前单位不匹配");
        // Closing the controller at the end of the block ends this activity before the second one
        // is built.
        try (ActivityController<AppBrandNoMatchEnterpriseEntityActivity> controller =
                     Robolectric.buildActivity(AppBrandNoMatchEnterpriseEntityActivity.class, intent).setup()) {
            TextView tips = controller.get().findViewById(R.id.tipsTextView);
            assertEquals("小程序与当前单位不匹配", tips.getText().toString());
        }
        // Without the "tips" extra the screen falls back to its own default text.
        try (ActivityController<AppBrandNoMatchEnterpriseEntityActivity> controller =
                     Robolectric.buildActivity(AppBrandNoMatchEnterpriseEntityActivity.class).setup()) {
            TextView tips = controller.get().findViewById(R.id.tipsTextView);
            assertEquals("该小程序不属于当前单位，无法打开", tips.getText().toString());
        }
    }
}
