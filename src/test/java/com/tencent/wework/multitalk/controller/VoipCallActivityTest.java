/*
 * Drives VoipCallActivity against the fake VoipEngine and advances the main looper's clock to
 * reach each timed state. Calls start either through the contact card, the chat, and the top bar's
 * sheet, or directly through VoipManager.startCall with a plain host activity. In both cases
 * openCallPage builds the page from the intent the caller started. The tests check the state
 * labels at set times, the recall dialog, the floating window after back, the proximity mask, a
 * permission dialog for a result, and the window flags on a dark screen. tearDown makes the engine
 * answer again, hangs up any call, and restores the application.
 */
package com.tencent.wework.multitalk.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.floatwindow.FloatWindowUtils;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.voip.api.VoipUtil_EmRemoteCtrl;
import com.zwfw.YueZhengYi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import com.tencent.wework.contact.model.UserSceneType;
import unnamed.VoipCallParamUtil;
import unnamed.VoipManager;

import wwcore.Core;
import wwcore.OrgModels;
import wwdevice.VoipEngine;

/**
 * The call page over the call engine: a call to lisi started from her card's chat connects and
 * hangs up; an unanswered call offers to call again; back leaves the call to the floating icon.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class VoipCallActivityTest {
    private static final long ZHANGSAN = 1688850000000001L;
    private static final long LISI = 1688850000000002L;

    @After
    public void tearDown() {
        // Tests that set answers to false would otherwise leave the next test's calls unanswered.
        VoipEngine.answers = true;
        VoipEngine.hangUp();
        WwMainActivityTest.LoggedInApplication.restore();
    }

    /**
     * Advances the main looper's clock by millis and runs what falls due. idleFor(0) runs only the
     * work already due.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity activity, int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    /** The call page as the call's start opened it. */
    private static SensorManager sensors() {
        // Uses the application's sensor service, the one the page registers its listener with.
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** A proximity sensor of range 5: 0 is near, 5 far. */
    private static Sensor addProximitySensor() {
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        // A maximum range of 5 lets the page tell a reading of 0 (near) from a reading of 5 (far).
        shadowOf(proximity).setMaximumRange(5f);
        // Registering the sensor with the shadow manager makes it visible to the page, so it must
        // be added before callLisi opens the page.
        shadowOf(sensors()).addSensor(proximity);
        return proximity;
    }

    private static void sendDistance(Sensor proximity, float distance, long timestamp) {
        // Each event carries one value, the distance, and the caller's timestamp. The tests pass
        // rising stamps of 1 and 2.
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(proximity)
                .setValues(new float[]{distance}).setTimestamp(timestamp).build());
    }

    private static ActivityController<VoipCallActivity> openCallPage(Activity from) {
        // Takes the intent the given activity started last and requires it to target
        // VoipCallActivity before building the page from it.
        Intent page = shadowOf(from).getNextStartedActivity();
        assertEquals(VoipCallActivity.class.getName(), page.getComponent().getClassName());
        ActivityController<VoipCallActivity> call = Robolectric.buildActivity(VoipCallActivity.class, page).setup();
        // The page gets 600 ms of main-looper time before the test reads its labels.
        idleFor(600);
        return call;
    }

    /** zhangsan calls lisi from an activity, as the chat's call entry does. */
    private static ActivityController<VoipCallActivity> callLisi() {
        // startCall only needs a started Activity as host. The page is then built from the intent
        // that host started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VoipManager.getInstance().startCall(host, 1L, VoipCallParamUtil.buildCallParam(false, false, VoipUtil_EmRemoteCtrl.NO),
                false, Arrays.asList(ZHANGSAN, LISI));
        return openCallPage(host);
    }

    @Test
    public void callFromAContactsChatConnectsAndHangsUp() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the contact card for LISI from a plain host, and the card's activity is built
        // from the intent that start produced.
        ContactDetailActivity.start(host, OrgModels.user(Core.get().org().user(LISI)), 0, 0, false, new UserSceneType(0L));
        try (ActivityController<ContactDetailActivity> card = Robolectric.buildActivity(ContactDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup()) {
            card.get().findViewById(R.id.contact_detail_send_message).performClick();
            idleFor(0);
            try (ActivityController<MessageListActivity> chat = Robolectric.buildActivity(MessageListActivity.class,
                    shadowOf(card.get()).getNextStartedActivity()).setup()) {
                idleFor(1000);
                // The top bar's second right button opens the sheet with the call choices.
                chat.get().<TopBarView>findViewById(R.id.message_list_top_bar).getButtonView(TopBarView.BUTTON_RIGHT_SECOND).performClick();
                idleFor(0);
                AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
                List<CharSequence> items = Arrays.asList(shadowOf(sheet).getItems());
                shadowOf(sheet).clickOnItem(items.indexOf("语音通话"));
                idleFor(0);
                // The engine's call holds both members, ZHANGSAN first and LISI second.
                assertEquals(Arrays.asList(ZHANGSAN, LISI), VoipEngine.getCall().userIds);

                ActivityController<VoipCallActivity> call = openCallPage(chat.get());
                VoipCallActivity page = call.get();
                assertEquals("李四", text(page, R.id.voip_peer_name));
                assertEquals("正在呼叫…", text(page, R.id.voip_call_state));

                // The called side answers after 3 s.
                idleFor(3000);
                assertTrue(VoipEngine.getCall().connected);
                assertEquals("通话中 00:00", text(page, R.id.voip_call_state));
                assertEquals("通话已接通", text(page, R.id.voip_subtitle));
                // Two more seconds move the timer to 00:02.
                idleFor(2000);
                assertEquals("通话中 00:02", text(page, R.id.voip_call_state));

                page.findViewById(R.id.voip_hangup).performClick();
                // Hanging up clears the engine's call at once, and the end label keeps the talked
                // time of 00:02.
                assertNull(VoipEngine.getCall());
                assertEquals("通话结束 00:02", text(page, R.id.voip_call_state));
                // A talked call shows its end for 5 s.
                idleFor(4900);
                assertFalse(page.isFinishing());
                idleFor(200);
                assertTrue(page.isFinishing());
            }
        }
    }

    @Test
    public void unansweredCallOffersARecallAndACancelledOneClosesAfterTwoSeconds() {
        VoipEngine.answers = false;
        ActivityController<VoipCallActivity> call = callLisi();
        // After NO_ANSWER_MILLIS the engine drops the call, and the page shows the no-answer state
        // together with a recall dialog.
        idleFor(VoipEngine.NO_ANSWER_MILLIS);
        assertNull(VoipEngine.getCall());
        assertEquals("对方无应答", text(call.get(), R.id.voip_call_state));
        AlertDialog recall = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("对方无应答，是否重新呼叫？", shadowOf(recall).getMessage().toString());
        // Confirming places a new call and starts a new call page, which is read off the old
        // page's started intents.
        recall.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertNotNull(VoipEngine.getCall());
        assertEquals(VoipCallActivity.class.getName(), shadowOf(call.get()).getNextStartedActivity().getComponent().getClassName());

        // Hung up before an answer: the page closes after 2 s.
        call.newIntent(VoipCallActivity.obtainIntent(call.get()));
        idleFor(0);
        assertEquals("正在呼叫…", text(call.get(), R.id.voip_call_state));
        call.get().findViewById(R.id.voip_hangup).performClick();
        assertEquals("通话已取消", text(call.get(), R.id.voip_call_state));
        // 1900 ms and then 200 ms straddle the 2 s close delay that a cancelled call gets.
        idleFor(1900);
        assertFalse(call.get().isFinishing());
        idleFor(200);
        assertTrue(call.get().isFinishing());
    }

    @Test
    public void backLeavesTheCallToTheFloatingIconUntilItEnds() {
        ActivityController<VoipCallActivity> call = callLisi();
        // Back closes the page but leaves the engine's call running, shown by the floating window.
        call.get().onBackPressed();
        assertTrue(call.get().isFinishing());
        assertNotNull(VoipEngine.getCall());
        assertTrue(FloatWindowUtils.getInstance().isShowing());
        call.pause().stop().destroy();
        // The far side's hang-up ends the call after the page is gone, and the floating window
        // goes away with it.
        VoipEngine.remoteHangUp();
        assertFalse(FloatWindowUtils.getInstance().isShowing());
    }

    @Test
    public void touchLockMasksThePageAtTheEarAndRequest1001ShowsTheDenyDialog() {
        Sensor proximity = addProximitySensor();
        ActivityController<VoipCallActivity> call = callLisi();
        ViewGroup top = call.get().findViewById(R.id.top_layer);
        sendDistance(proximity, 0f, 1L);
        // The first child of top_layer is the mask: a reading of 0 shows it and a reading of 5
        // hides it.
        assertEquals(View.VISIBLE, top.getChildAt(0).getVisibility());
        sendDistance(proximity, 5f, 2L);
        assertEquals(View.GONE, top.getChildAt(0).getVisibility());

        // The members picked from the call whom zhangsan may not chat with: before an answer, the voice-call wording.
        ContactItem lisi = new ContactItem(ContactItem.TYPE_USER, OrgModels.user(Core.get().org().user(LISI)), false);
        Intent result = VoipCallActivity.buildResultIntent(call.get(), null, new ContactItem[]{lisi});
        // The result arrives under request code 1001 with LISI in it. One idle lets the page show
        // its dialog.
        call.get().onActivityResult(1001, Activity.RESULT_OK, result);
        idleFor(0);
        assertEquals("你没有与李四聊天的权限，无法发起语音通话",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Out of sight, the page stops hearing the sensor.
        call.pause().stop().destroy();
        // Destroying the page must unregister every sensor listener it added.
        assertTrue(shadowOf(sensors()).getListeners().isEmpty());
    }

    @Test
    public void leavingThePageAtTheEarLiftsTheMask() {
        Sensor proximity = addProximitySensor();
        ActivityController<VoipCallActivity> call = callLisi();
        ViewGroup top = call.get().findViewById(R.id.top_layer);
        sendDistance(proximity, 0f, 1L);
        assertEquals(View.VISIBLE, top.getChildAt(0).getVisibility());
        // Paused at the ear: no far event will come, so the mask goes with the sensor.
        call.pause();
        // Pausing near the ear hides the mask right away, and resuming does not bring it back
        // without a new near reading.
        assertEquals(View.GONE, top.getChildAt(0).getVisibility());
        call.resume();
        assertEquals(View.GONE, top.getChildAt(0).getVisibility());
        call.pause().stop().destroy();
    }

    @Test
    public void aCallOnADarkScreenShowsOverTheLockAndTurnsTheScreenOn() {
        PowerManager power = (PowerManager) RuntimeEnvironment.getApplication().getSystemService(Context.POWER_SERVICE);
        // The screen is reported off before the call starts, so the page sees it when it is
        // created.
        shadowOf(power).setIsInteractive(false);
        try {
            ActivityController<VoipCallActivity> call = callLisi();
            int flags = call.get().getWindow().getAttributes().flags;
            // Each flag is masked out of the window's flags and must be set on its own.
            assertEquals(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                    flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            assertEquals(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
                    flags & WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        } finally {
            // Runs in finally, so the screen reads as on again even when an assertion fails.
            shadowOf(power).setIsInteractive(true);
        }
    }
}
