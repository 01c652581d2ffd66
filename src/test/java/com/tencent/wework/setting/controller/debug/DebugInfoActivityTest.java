/*
 * Drives the chat screen of a signed-in test application end to end. With the debug flag on, it
 * sends a text into a named group, long-presses the sent bubble and picks 调试信息 from the dialog. It
 * then opens the activity that pick started and checks that the activity shows the message and
 * copies its text on a long press.
 */
package com.tencent.wework.setting.controller.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.wework.launch.Screens;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.zwfw.YueZhengYi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

import unnamed.FeatureFlags;

import wwcore.Chats;

/** The debug info of a chat row: the sheet's 调试信息 opens it, a long press copies its text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class DebugInfoActivityTest {
    private static final long ZHANGSAN = 1688850000000001L;

    /**
     * Runs after every test, even a failing one, so the flag and the signed-in application state
     * don't carry over into other tests.
     */
    @After
    public void tearDown() {
        FeatureFlags.showDebugInfo.set(false);
        WwMainActivityTest.LoggedInApplication.restore();
    }

    /**
     * Work the screens post to the main looper runs only when it is drained here; assertions made
     * before that would see the old UI.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aChatRowOpensItAndALongPressCopiesTheText() {
        FeatureFlags.showDebugInfo.set(true);
        Chats.Conv group = null;
        // The loop keeps the last conversation whose name matches; if none matches, group stays
        // null and the next line throws.
        for (Chats.Conv conv : Chats.get().list(ZHANGSAN)) {
            group = conv.name.equals("办公室工作群") ? conv : group;
        }
        // The count is saved because opening the chat and sending change it; it is put back once
        // the screen is closed.
        int unread = group.seat(ZHANGSAN).unread;
        Intent intent = MessageListActivity.createIntent(RuntimeEnvironment.getApplication(), group.id, 0, false);
        try (ActivityController<MessageListActivity> chat = Robolectric.buildActivity(MessageListActivity.class, intent).setup()) {
            idle();
            ((TextView) chat.get().findViewById(R.id.message_edit_bar_input)).setText("调试一下");
            chat.get().findViewById(R.id.message_edit_bar_send).performClick();
            idle();
            Screens.findByText(chat.get().getWindow().getDecorView(), "调试一下").performLongClick();
            idle();
            // The long press shows its choices as an AlertDialog, so the latest one is the sheet;
            // the items in the failure message show what was offered when the entry is missing.
            AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
            List<CharSequence> items = Arrays.asList(shadowOf(sheet).getItems());
            assertTrue(items.toString(), items.contains("调试信息"));
            shadowOf(sheet).clickOnItem(items.indexOf("调试信息"));
            idle();
        }
        group.seat(ZHANGSAN).unread = unread; // the core's chats outlive the test
        // Under Robolectric the click only records the started intent; it is taken here and used
        // to build the screen by hand.
        Intent info = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DebugInfoActivity.class.getName(), info.getComponent().getClassName());
        try (ActivityController<DebugInfoActivity> screen = Robolectric.buildActivity(DebugInfoActivity.class, info).setup()) {
            TextView text = screen.get().findViewById(R.id.debug_info_text_view);
            assertTrue(text.getText().toString(), text.getText().toString().contains("调试一下"));
            assertTrue(text.performLongClick());
            ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // The clipboard must hold the whole text shown, not only the message body.
            assertEquals(text.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
    }
}
