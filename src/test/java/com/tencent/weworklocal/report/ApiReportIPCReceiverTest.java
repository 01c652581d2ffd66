/*
 * Signs in through the current profile's login service, then sends two broadcasts to
 * ApiReportIPCReceiver: one with report extras and one with none. Exactly one report should reach
 * OpenApiService, carrying the method name, the signed-in user's vid and corp id, and the source.
 * The count is compared with a snapshot taken before sending, so reports from earlier tests in the
 * process do not affect the result.
 */
package com.tencent.weworklocal.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.OpenApiService;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** A report broadcast goes from the receiver through reportApi2 to the server's OpenApiService. */
@RunWith(RobolectricTestRunner.class)
public class ApiReportIPCReceiverTest {

    @Test
    public void broadcastReportReachesTheServer() {
        // Starts at -100 so a login callback that never ran cannot pass as success (0).
        int[] login = {-100};
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService()
                .Login("zhangsan", "Zs123456", (result, retCode, step, tips) -> login[0] = result);
        // The login answers on the main looper; idling it runs the callback before the result is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, login[0]);
        int before = OpenApiService.receivedReports().size();

        Intent intent = new Intent().setClass(RuntimeEnvironment.getApplication(), ApiReportIPCReceiver.class);
        intent.putExtra("appId", "wx_app_1");
        intent.putExtra("methodName", "chooseImage");
        intent.putExtra("startTime", 1700000000L);
        intent.putExtra("from", 2);
        intent.putExtra("runtime", 1.5f);
        intent.putExtra("ret", 0);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // A broadcast without extras reports nothing.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent().setClass(RuntimeEnvironment.getApplication(), ApiReportIPCReceiver.class));
        // Both broadcasts are delivered on the main looper; idling it makes sure both were handled
        // before the reports are read.
        shadowOf(Looper.getMainLooper()).idle();

        List<WwOpenapi.ApiReportReq> reports = OpenApiService.receivedReports();
        assertEquals(before + 1, reports.size());
        // The newest report comes from the first broadcast; its vid and corpid are not in the
        // intent, so they come from the signed-in account.
        WwOpenapi.ApiReportReq req = reports.get(reports.size() - 1);
        assertEquals("chooseImage", new String(req.methodName, StandardCharsets.UTF_8));
        assertEquals(1688850000000001L, req.vid);
        assertEquals(1970325010000001L, req.corpid);
        assertEquals(2, req.apiFrom);
    }
}
