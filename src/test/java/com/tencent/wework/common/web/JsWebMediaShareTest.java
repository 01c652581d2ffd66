/*
 * Exercises the web page's JS APIs that hand work on. startDLNA casts a video only while the
 * feature_dlna preference is on, and the uploads put local files into the core's Media store.
 * shareAppMessage goes through the contact picker into a chat, shareWechatMessage goes to the
 * messenger's share entry, and lishiMessage opens the gift collection screen. call() dispatches,
 * drains the main looper and returns the last message's result after checking its callbackId.
 * Tests that must drive a picker dispatch directly and read lastAnswer afterwards. tearDown closes
 * the page, turns feature_dlna off and restores the application.
 */
package com.tencent.wework.common.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprise.redenvelopes.controller.LishiCollectorActivity;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.wework.msg.model.RichTextMessageItem;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;
import com.zwfw.YueZhengYi.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import unnamed.ConfigFactory;
import wwcore.Chats;
import wwcore.Media;

/**
 * The web page's casting, upload, share and gift calls, as zhangsan's app page makes them: each
 * reaches its JS function, which hands the job on (the device, the core's upload, the picker and
 * the chat, the messenger, the gift page) and answers the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class JsWebMediaShareTest {
    private static final String URL = "https://oa.example.invalid/apply";
    private static final long ZHANGSAN = 1688850000000001L;
    /**
     * The second member of the share group, and the gift's sender.
     */
    private static final long LISI = 1688850000000002L;

    private ActivityController<JsWebActivity> mController;

    @After
    public void tearDown() {
        if (mController != null) {
            mController.close();
        }
        // Tests that need casting turn this preference on, so it is reset after every test to keep
        // it from reaching the next one.
        ConfigFactory.getInstance().getPreferences().setBoolean("feature_dlna", false);
        WwMainActivityTest.LoggedInApplication.restore();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page as JsWebActivity.openUrl opens it from the app. */
    private JsWebFragment page() {
        if (mController == null) {
            mController = JsWebTestPage.open(URL, null);
        }
        return mController.get().getFragment();
    }

    /** Calls name with args as the page's script would; the answer the page got last. */
    private JSONObject call(String name, String callbackId, String args) throws Exception {
        page().getJsApi().dispatch(name, callbackId, args);
        idle();
        // Reads the answer at once, so calls answered only after a picker closes cannot use this
        // and must dispatch directly.
        return lastAnswer(callbackId);
    }

    private JSONObject lastAnswer(String callbackId) throws Exception {
        JSONObject message = JsWebTestPage.lastMessage(page());
        assertEquals(callbackId, message.getString("callbackId"));
        return message.getJSONObject("result");
    }

    private static File video(byte[] content) throws Exception {
        // Every call writes the same file name in the cache directory, so each call replaces the
        // earlier content.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Files.write(file.toPath(), content);
        return file;
    }

    @Test
    public void startDlnaCastsTheVideo() throws Exception {
        // startDLNA is refused until this preference is on.
        ConfigFactory.getInstance().getPreferences().setBoolean("feature_dlna", true);
        JSONObject result = call("startDLNA", "cb1", "{\"url\":\"https://v.example.invalid/a.mp4\"}");
        assertEquals("startDLNA:ok", result.getString("err_msg"));
        assertEquals("https://v.example.invalid/a.mp4", result.getString("url"));
        Intent cast = shadowOf(mController.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, cast.getAction());
        assertEquals(Uri.parse("https://v.example.invalid/a.mp4"), cast.getData());
        assertEquals("video/*", cast.getType());
    }

    @Test
    public void startDlnaNeedsTheFeatureAndAUrl() throws Exception {
        // The feature is checked before the url, so even a good URL fails while the preference is
        // off.
        assertEquals("startDLNA:fail startDLNA was turned off",
                call("startDLNA", "cb1", "{\"url\":\"https://v.example.invalid/a.mp4\"}").getString("err_msg"));
        ConfigFactory.getInstance().getPreferences().setBoolean("feature_dlna", true);
        assertEquals("startDLNA:fail empty url", call("startDLNA", "cb2", "{}").getString("err_msg"));
        // Neither failure starts an activity.
        assertNull(shadowOf(mController.get()).getNextStartedActivity());
    }

    @Test
    public void uploadVideoSendsTheFileToTheServer() throws Exception {
        byte[] content = "a short clip".getBytes(StandardCharsets.UTF_8);
        File file = video(content);
        JSONObject result = call("uploadVideo", "cb1", "{\"localId\":\"" + Uri.fromFile(file) + "\"}");
        assertEquals("uploadVideo:ok", result.getString("err_msg"));
        // serverId is the key Media keeps the uploaded bytes under, and matching every byte shows
        // the whole file went up.
        assertArrayEquals(content, Media.get(result.getString("serverId")));
    }

    @Test
    public void uploadMediaSendsTheFileToTheServer() throws Exception {
        byte[] content = "another clip".getBytes(StandardCharsets.UTF_8);
        File file = video(content);
        JSONObject result = call("uploadMedia", "cb1", "{\"localId\":\"" + file.getPath() + "\",\"isShowProgressTips\":0}");
        assertEquals("uploadMedia:ok", result.getString("err_msg"));
        assertArrayEquals(content, Media.get(result.getString("serverId")));
    }

    @Test
    public void uploadsFailWithoutAFile() throws Exception {
        assertEquals("uploadVideo:fail empty localId", call("uploadVideo", "cb1", "{}").getString("err_msg"));
        String missing = "{\"localId\":\"/nowhere/clip.mp4\"}";
        // A path to no file and an empty file both fail with the same "file corrupt" message, for
        // both upload APIs.
        assertEquals("uploadVideo:fail file corrupt", call("uploadVideo", "cb2", missing).getString("err_msg"));
        assertEquals("uploadMedia:fail file corrupt", call("uploadMedia", "cb3", missing).getString("err_msg"));
        File empty = video(new byte[0]);
        assertEquals("uploadVideo:fail file corrupt",
                call("uploadVideo", "cb4", "{\"localId\":\"" + empty.getPath() + "\"}").getString("err_msg"));
    }

    @Test
    public void shareAppMessageSendsTheLinkToThePickedChat() throws Exception {
        // The group already has a message from LISI, so group.last() after the share can only be
        // the link if the share really sent it.
        Chats.Conv group = Chats.get().create(ZHANGSAN, "链接分享群", Arrays.asList(ZHANGSAN, LISI));
        Chats.get().send(group, LISI, Chats.CONTENT_TEXT, RichTextMessageItem.toContent("hi"), null);
        // Dispatched directly because the answer comes only after the picker's choice.
        page().getJsApi().dispatch("shareAppMessage", "cb1",
                "{\"title\":\"请假流程\",\"desc\":\"新流程\",\"imgUrl\":\"https://oa.example.invalid/a.png\"}");
        idle();
        Intent intent = shadowOf(mController.get()).getNextStartedActivity();
        assertEquals(CommonSelectActivity.class.getName(), intent.getComponent().getClassName());
        try (ActivityController<CommonSelectActivity> picker = Robolectric.buildActivity(CommonSelectActivity.class, intent).setup()) {
            idle();
            // Tapping the chat row completes the share; unlike the contact picker, there is no
            // confirm button to press.
            tapRow(picker.get(), "链接分享群");
        }
        assertEquals("shareAppMessage:ok", lastAnswer("cb1").getString("err_msg"));
        Chats.Msg sent = group.last();
        // The link is sent by the logged-in user, not by the page or by LISI.
        assertEquals(ZHANGSAN, sent.sender);
        assertEquals(13, sent.contentType);
        // The sent content parses as a LinkMessage whose text fields are UTF-8 bytes.
        WwRichmessage.LinkMessage link = WwRichmessage.LinkMessage.parseFrom(sent.content);
        // No link given: the page's own url goes.
        assertEquals(URL, new String(link.linkUrl, StandardCharsets.UTF_8));
        assertEquals("请假流程", new String(link.title, StandardCharsets.UTF_8));
        assertEquals("新流程", new String(link.description, StandardCharsets.UTF_8));
    }

    @Test
    public void shareAppMessageClosedWithoutAPickIsCancelled() throws Exception {
        page().getJsApi().dispatch("shareAppMessage", "cb1", "{\"title\":\"请假流程\"}");
        idle();
        Intent intent = shadowOf(mController.get()).getNextStartedActivity();
        try (ActivityController<CommonSelectActivity> picker = Robolectric.buildActivity(CommonSelectActivity.class, intent).setup()) {
            idle();
            // Leaving the picker without a pick answers cancel rather than fail.
            picker.get().onBackPressed();
            idle();
        }
        assertEquals("shareAppMessage:cancel", lastAnswer("cb1").getString("err_msg"));
    }

    @Test
    public void shareWechatMessageHandsThePageToTheMessenger() throws Exception {
        assertEquals("shareWechatMessage:ok", call("shareWechatMessage", "cb1", "{\"title\":\"请假流程\"}").getString("err_msg"));
        // The share entry keeps its result in a static field, and 0 is what this successful share
        // leaves there.
        assertEquals(0, WXEntryActivity.shareResultCode);
        // The messenger refuses what is no web link; its message goes to the page.
        assertEquals("shareWechatMessage:fail invalid link",
                call("shareWechatMessage", "cb2", "{\"link\":\"ftp://oa.example.invalid/a\"}").getString("err_msg"));
    }

    @Test
    public void aGiftToReceiveOpensItsPage() throws Exception {
        // sendervid is LISI's numeric id, and the statuses are numbers written as strings; the
        // call parses them before choosing a screen.
        JSONObject result = call("lishiMessage", "cb1", "{\"hongbaoid\":\"gift1\",\"hbticket\":\"t1\",\"tickettype\":\"1\","
                + "\"sendervid\":\"" + LISI + "\",\"lishistatus\":\"2\",\"recvstatus\":\"0\",\"wishing\":\"节日快乐\"}");
        assertEquals("lishiMessage:ok", result.getString("err_msg"));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LishiCollectorActivity.class.getName(), intent.getComponent().getClassName());
        try (ActivityController<LishiCollectorActivity> gift = Robolectric.buildActivity(LishiCollectorActivity.class, intent).setup()) {
            idle();
            // The sender line is the sender's contact name with the gift suffix, and the wishing
            // is shown as given.
            assertEquals("李四的礼事", ((android.widget.TextView) gift.get().findViewById(R.id.red_envelope_collector_sender)).getText().toString());
            assertEquals("节日快乐", ((android.widget.TextView) gift.get().findViewById(R.id.red_envelope_collector_wishing)).getText().toString());
            // The payment service has no such gift: receiving it fails and the page stays.
            gift.get().findViewById(R.id.red_envelope_collector_open).performClick();
            idle();
            assertEquals("礼事领取失败", ShadowToast.getTextOfLatestToast());
            // A failed receive only shows the toast; the screen stays open for another try.
            assertTrue(!gift.get().isFinishing());
        }
    }

    @Test
    public void aGiftInAnotherStateOpensNothing() throws Exception {
        String gift = "{\"hongbaoid\":\"gift1\",\"hbticket\":\"t1\",\"tickettype\":\"1\",\"sendervid\":\"" + LISI + "\",";
        // Status 1 only toasts the status value, and no screen opens.
        page().getJsApi().dispatch("lishiMessage", "cb1", gift + "\"lishistatus\":\"1\",\"recvstatus\":\"0\"}");
        idle();
        assertEquals("礼事暂时无法领取 lishiStatus:1", ShadowToast.getTextOfLatestToast());
        // A received gift's details: the payment service finds none, so nothing opens.
        page().getJsApi().dispatch("lishiMessage", "cb2", gift + "\"lishistatus\":\"2\",\"recvstatus\":\"2\"}");
        idle();
        // Numbers that are no numbers stop the call before anything happens.
        page().getJsApi().dispatch("lishiMessage", "cb3", gift + "\"lishistatus\":\"x\",\"recvstatus\":\"0\"}");
        idle();
        // None of the three calls starts an activity or sends anything to the page's script.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(shadowOf(page().getWebView()).getLastEvaluatedJavascript());
    }

    /** Taps the row of the picker's shown page whose title is the text. */
    private static void tapRow(CommonSelectActivity picker, String text) {
        ListView list = picker.getSupportFragmentManager().findFragmentById(R.id.common_select_container)
                .getView().findViewById(R.id.contact_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ContactItem && text.contentEquals(((ContactItem) item).getTitle())) {
                list.performItemClick(null, i, list.getItemIdAtPosition(i));
                idle();
                return;
            }
        }
        throw new AssertionError(text + " not in the picker");
    }
}
