/*
 * Starts the main screen signed in, switches to the "me" tab, and then edits the user's own name
 * in ContactEditActivity opened over it. The tab must show the new name once the main screen is
 * resumed. The pause before the form and the resume after it stand in for the main screen being
 * covered and uncovered. The check after resume relies on that resume to bring in the change.
 */
package com.tencent.wework.launch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.ContactEditActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import unnamed.AccountUtil;
import unnamed.TabSwitchRunnable;

/** Back on the main screen, the "me" tab shows the signed-in user's info as it is now. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class MainUserInfoRefreshTest {

    @After
    public void tearDown() {
        WwMainActivityTest.LoggedInApplication.restore();
    }

    @Test
    public void meTabShowsOwnNameEditedMeanwhile() {
        // start() builds the main activity for the signed-in user; try-with-resources closes it
        // even if an assertion fails.
        try (ActivityController<WwMainActivity> main = WwMainActivityTest.start()) {
            // Runs the tab switch at once on the test thread; idle then lets the tab fill its
            // views.
            new TabSwitchRunnable(main.get(), WwMainActivity.TAB_ME).run();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(Screens.visibleTexts(main.get()).contains("me_user_name: 张三"));

            // Zhangsan renames himself in the member form over the main screen.
            main.pause();
            // Opens the edit form for the signed-in user's own vid; closing this controller
            // destroys the form before the main screen resumes.
            try (ActivityController<ContactEditActivity> form = Robolectric.buildActivity(ContactEditActivity.class,
                    ContactEditActivity.createIntent(main.get(), AccountUtil.getVid())).setup()) {
                shadowOf(Looper.getMainLooper()).idle();
                form.get().<EditText>findViewById(com.zwfw.YueZhengYi.R.id.contact_edit_name).setText("张三丰");
                // The right top-bar button submits the form; the idle after it lets the save
                // finish before the form closes.
                form.get().getTopBar().getButtonView(TopBarView.BUTTON_RIGHT).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            main.resume();
            shadowOf(Looper.getMainLooper()).idle();
            List<String> texts = Screens.visibleTexts(main.get());
            // The name shown must be the edited one, not the one read before the edit.
            assertTrue(texts.toString(), texts.contains("me_user_name: 张三丰"));
        }
    }
}
