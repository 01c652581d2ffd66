/*
 * Robolectric tests for contact screens that are started only through their static start methods
 * from a host activity: the dial pad, an outside contact's card with its settings and friend
 * request, and a mail contact's card. The next() helper takes the intent the last screen started,
 * checks its target class and builds that activity, so each test follows the chain of screens one
 * intent at a time. VoipEngine holds the current call across screens: the dial pad starts it, the
 * call screen ends it, and tearDown hangs it up. Results that Robolectric does not pass back are
 * delivered by calling onActivityResult directly.
 */
package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.pb.pstn.controller.PstnOutCallActivity;
import com.tencent.wework.common.views.MainBottomTabView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.friends.controller.WechatFriendAddVerifyActivity;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwMail;
import com.zwfw.YueZhengYi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.util.List;

import wwcore.Core;
import wwcore.ExternalContacts;
import wwdevice.VoipEngine;

/**
 * The contact screens a host opens (none of the app's menus does): the dial pad, an outside
 * contact's card with its settings and friend request, and a mail contact's card; zhangsan is
 * signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class ContactOtherScreensTest {
    /**
     * Vid of a signed-in org member whose mobile the dial pad matches.
     */
    private static final long LISI = 1688850000000002L;
    /**
     * Vid of an outside contact who is already a friend of the signed-in user.
     */
    private static final long CHEN = 7881300000000001L;
    /**
     * Vid of an outside contact who is not a friend and refuses friend requests.
     */
    private static final long LIN = 7881300000000002L;

    @After
    public void tearDown() {
        // Hangs up first, so a call left open by a failing test does not carry into the next one.
        VoipEngine.hangUp();
        WwMainActivityTest.LoggedInApplication.restore();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity started last, set up. */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // Consumes the next started intent of that activity, fails if it targets another class,
        // then sets up the screen and drains the looper.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** The dial pad opened from the main screen for that request, the number typed and dialed. */
    private static ActivityController<DialPadActivity> dial(Activity host, int requestCode, String number) {
        // The pad is started from the host with the request code, which decides whether the number
        // is returned or dialed.
        DialPadActivity.start(host, requestCode, R.string.dialpad_dial);
        ActivityController<DialPadActivity> pad = next(host, DialPadActivity.class);
        // The number goes straight into the input, then the dial button is pressed and the looper
        // drained.
        pad.get().<EditText>findViewById(R.id.dialpad_input).setText(number);
        pad.get().findViewById(R.id.dialpad_dial).performClick();
        idle();
        return pad;
    }

    @Test
    public void dialPadReturnsTheNumberOrCallsTheUserOut() {
        try (ActivityController<WwMainActivity> main = WwMainActivityTest.start()) {
            // 2009: the typed number goes back to the opener.
            try (ActivityController<DialPadActivity> pad = dial(main.get(), 2009, "010-12345678")) {
                assertTrue(pad.get().isFinishing());
                assertEquals(Activity.RESULT_OK, shadowOf(pad.get()).getResultCode());
                // The typed number comes back unchanged under the "intent_extra_phonenum" extra,
                // and no call is started.
                assertEquals("010-12345678", shadowOf(pad.get()).getResultIntent().getStringExtra("intent_extra_phonenum"));
                assertNull(VoipEngine.getCall());
            }
            // 2010 with lisi's mobile: lisi is found by it and called on the phone network.
            try (ActivityController<DialPadActivity> pad = dial(main.get(), 2010, "+86 138 0000 0002")) {
                assertTrue(pad.get().isFinishing());
                // The country code and spaces are dropped: "+86 138 0000 0002" is stored as
                // "13800000002", which matches LISI's mobile, so the call carries LISI's vid.
                assertEquals("13800000002", VoipEngine.getCall().phoneNumber);
                assertEquals(List.of(LISI), VoipEngine.getCall().userIds);
                // The call screen is started by the pad, not by the main screen.
                try (ActivityController<PstnOutCallActivity> call = next(pad.get(), PstnOutCallActivity.class)) {
                    List<String> texts = Screens.visibleTexts(call.get());
                    assertTrue(texts.toString(), texts.contains("pstn_call_name: 李四"));
                    // While the call is on, the dial pad dials nothing.
                    try (ActivityController<DialPadActivity> again = dial(main.get(), 2010, "13800000003")) {
                        // A second dial during the call leaves the pad open and keeps the first
                        // call's number.
                        assertFalse(again.get().isFinishing());
                        assertEquals("13800000002", VoipEngine.getCall().phoneNumber);
                    }
                    call.get().findViewById(R.id.pstn_call_hang_up).performClick();
                    // Hanging up clears VoipEngine's call and closes the call screen.
                    assertNull(VoipEngine.getCall());
                    assertTrue(call.get().isFinishing());
                }
            }
        }
    }

    /** The outside contact's card as a screen opens it (ExternalWechatContactDetailActivity.start). */
    private static ActivityController<ExternalWechatContactDetailActivity> card(Activity host, long vid, int addType) {
        User user = ExternalContacts.user(ExternalContacts.find(vid));
        // The stored outside contact is converted to a User before being passed to start; addType
        // records how the card was reached, and the tests use 0 and 101.
        ExternalWechatContactDetailActivity.start(host, user, null, addType, 0, new UserSceneType(4, 0L));
        return next(host, ExternalWechatContactDetailActivity.class);
    }

    /** "More" on the card: its settings. */
    private static ActivityController<ExternalWechatContactDetailSettingActivity> more(Activity card) {
        // The top bar's right button opens the card's settings screen.
        card.<TopBarView>findViewById(R.id.common_activity_top_bar).getButtonView(TopBarView.BUTTON_RIGHT).performClick();
        return next(card, ExternalWechatContactDetailSettingActivity.class);
    }

    @Test
    public void outsideFriendCardAndItsSettings() {
        try (ActivityController<WwMainActivity> main = WwMainActivityTest.start();
             ActivityController<ExternalWechatContactDetailActivity> card = card(main.get(), CHEN, 0)) {
            List<String> texts = Screens.visibleTexts(card.get());
            assertTrue(texts.toString(), texts.contains("cs_contact_name: 陈外联"));
            assertTrue(texts.contains("cs_contact_corp: 示例科技公司"));
            assertTrue(texts.contains("cs_contact_relation: 已添加为联系人"));
            // For a friend, the relation line shows and both the add and the message buttons are
            // hidden.
            assertEquals(View.GONE, card.get().findViewById(R.id.cs_contact_add).getVisibility());
            assertEquals(View.GONE, card.get().findViewById(R.id.cs_contact_message).getVisibility());
            try (ActivityController<ExternalWechatContactDetailSettingActivity> settings = more(card.get())) {
                // The settings screen's items are read as fields: a friend can set a remark, and
                // the star item is hidden.
                assertEquals(View.VISIBLE, settings.get().mRemarkItem.getVisibility());
                assertEquals(View.GONE, settings.get().mStarItem.getVisibility());
            }
        }
    }

    @Test
    public void strangerCardHidesFriendSettingsAndItsRequestIsRefused() {
        try (ActivityController<WwMainActivity> main = WwMainActivityTest.start();
             ActivityController<ExternalWechatContactDetailActivity> card = card(main.get(), LIN, 101)) {
            // For a stranger, the relation line is hidden, and so is the remark item in the
            // settings.
            assertEquals(View.GONE, card.get().findViewById(R.id.cs_contact_relation).getVisibility());
            try (ActivityController<ExternalWechatContactDetailSettingActivity> settings = more(card.get())) {
                assertEquals(View.GONE, settings.get().mRemarkItem.getVisibility());
            }
            // Lin refuses friend requests: the verify screen ends with result 3, the card tells why.
            card.get().findViewById(R.id.cs_contact_add).performClick();
            try (ActivityController<WechatFriendAddVerifyActivity> verify = next(card.get(), WechatFriendAddVerifyActivity.class)) {
                // The request words are prefilled from the signed-in user's name.
                assertEquals("我是张三", verify.get().<EditText>findViewById(R.id.friend_add_verify_words).getText().toString());
                verify.get().findViewById(R.id.friend_add_verify_send).performClick();
                idle();
                assertTrue(verify.get().isFinishing());
                // The refusal finishes the verify screen with RESULT_REJECTED rather than
                // RESULT_OK.
                assertEquals(WechatFriendAddVerifyActivity.RESULT_REJECTED, shadowOf(verify.get()).getResultCode());
            }
            // The card was opened from a shared card (101): the refusal says so.
            card.get().onActivityResult(1, WechatFriendAddVerifyActivity.RESULT_REJECTED, null);
            idle();
            assertEquals("对方设置了隐私，无法通过名片添加",
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        }
    }

    @Test
    public void mailContactCardShowsNickAndMailsOnTap() {
        WwMail.Contact contact = new WwMail.Contact();
        // The contact's nick and emails are UTF-8 byte arrays, and the card decodes them for
        // display.
        contact.nick = "王老师".getBytes(StandardCharsets.UTF_8);
        contact.emails = new byte[][]{"wang@example.invalid".getBytes(StandardCharsets.UTF_8)};
        try (ActivityController<WwMainActivity> main = WwMainActivityTest.start()) {
            MailContactDetailActivity.start(main.get(), contact);
            try (ActivityController<MailContactDetailActivity> card = next(main.get(), MailContactDetailActivity.class)) {
                List<String> texts = Screens.visibleTexts(card.get());
                assertTrue(texts.toString(), texts.contains("name: 王老师"));
                assertTrue(texts.contains("email1: wang@example.invalid"));
                // Tapping the address starts an ACTION_SENDTO intent with a mailto URI whose
                // scheme-specific part is the address.
                card.get().findViewById(R.id.email1).performClick();
                Intent mail = shadowOf(card.get()).getNextStartedActivity();
                assertEquals(Intent.ACTION_SENDTO, mail.getAction());
                assertEquals("mailto", mail.getData().getScheme());
                assertEquals("wang@example.invalid", mail.getData().getSchemeSpecificPart());
            }
        }
    }

    @Test
    public void aFriendRequestSentShowsOnTheContactsTab() {
        // lisi has not added Chen: the request stays pending, the contacts tab counts it.
        Core.get().signIn("lisi", "Ls123456");
        try (ActivityController<WwMainActivity> main = WwMainActivityTest.start();
             ActivityController<ExternalWechatContactDetailActivity> card = card(main.get(), CHEN, 0)) {
            LinearLayout bar = main.get().findViewById(R.id.main_bottom_tab_bar);
            // The contacts tab's view is the bar's child at index TAB_CONTACT.
            MainBottomTabView contacts = (MainBottomTabView) bar.getChildAt(WwMainActivity.TAB_CONTACT);
            assertEquals(0, contacts.getUnreadNumber());
            card.get().findViewById(R.id.cs_contact_add).performClick();
            try (ActivityController<WechatFriendAddVerifyActivity> verify = next(card.get(), WechatFriendAddVerifyActivity.class)) {
                verify.get().findViewById(R.id.friend_add_verify_send).performClick();
                idle();
            }
            // Sending the request adds one pending item to the contacts tab's unread count.
            assertEquals(1, contacts.getUnreadNumber());
        }
    }
}
