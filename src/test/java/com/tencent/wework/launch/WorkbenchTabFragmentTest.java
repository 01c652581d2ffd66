/*
 * Robolectric tests for the workbench tab of WwMainActivity and for the DrawerBottom activity,
 * which opens an app. Most tests start the main screen with WwMainActivityTest.start(), switch to
 * the workbench with openWorkbench, then check the adapter's rows or the intent that a click
 * starts. Some tests edit the shared Core.get().data() apps before starting, and they read the
 * displays back through the AppDataManager singleton. DrawerBottom tests build the activity
 * directly from an intent whose extras carry either a serialized app detail or a content url.
 */
package com.tencent.wework.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.views.EnterpriseAppFeatureImgBaseItemView;
import com.tencent.wework.common.views.EnterpriseAppFeatureKeyValueBaseItemView;
import com.tencent.wework.common.views.EnterpriseAppFeatureListBaseItemView;
import com.tencent.wework.common.views.MainBottomTabView;
import com.tencent.wework.drawer.controller.DrawerBottom;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import unnamed.AppDataManager;
import wwcore.Core;
import wwcore.CoreData;

/**
 * The workbench tab from the main screen (the corp's apps of the data file, a tap opens one; the
 * apps' own displays: key figures, a picture, a list) and the drawer's trampoline DrawerBottom,
 * which opens an app from its detail or its urls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class WorkbenchTabFragmentTest {

    /**
     * Runs after every test, because several tests edit Core.get().data().apps in place: they
     * clear items, add an app or blank a url.
     */
    @After
    public void tearDown() {
        WwMainActivityTest.LoggedInApplication.restore();
    }

    /**
     * Drains tasks already posted to the main looper, such as a tab switch or the refresh on
     * resume. Unlike Screens.waitFor, it does not sleep or wait for work from other threads.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether one of the intent's extras is the text. */
    private static boolean carries(Intent intent, String text) {
        // Compares each extra by its String.valueOf form, so a Long extra 1001 matches "1001". If
        // the intent has no extras, only the data uri is checked.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                if (text.equals(String.valueOf(extras.get(key)))) {
                    return true;
                }
            }
        }
        return text.equals(intent.getDataString());
    }

    /**
     * Clicks the tab whose index is TAB_WORKBENCH, with no break, then idles so the tab's fragment
     * is attached before the list is looked up. The result is null if no such list is in the
     * layout.
     */
    private static ListView openWorkbench(WwMainActivity activity) {
        LinearLayout bar = activity.findViewById(R.id.main_bottom_tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            MainBottomTabView tab = (MainBottomTabView) bar.getChildAt(i);
            if (tab.getTabIndex() == WwMainActivity.TAB_WORKBENCH) {
                tab.performClick();
            }
        }
        idle();
        return activity.findViewById(R.id.workbench_app_list);
    }

    @Test
    public void workbenchListsTheCorpAppsAndATapOpensOne() {
        ActivityController<WwMainActivity> controller = WwMainActivityTest.start();
        WwMainActivity activity = controller.get();
        ListView list = openWorkbench(activity);
        assertNotNull(list);
        // Measures with spec 0, which is UNSPECIFIED, and then lays out at 1080 by 1920 so the
        // list has a size before rows are read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // One adapter row per app in the data file.
        assertEquals(Core.get().data().apps.size(), list.getAdapter().getCount());
        TextView row = (TextView) list.getAdapter().getView(1, null, list);
        assertEquals("会议室预定", row.getText().toString());

        // Goes through the list's item click listener. The shadow records the startActivity call
        // for getNextStartedActivity to pop.
        list.performItemClick(row, 1, list.getAdapter().getItemId(1));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertTrue(carries(started, "https://oa.example.invalid/rooms"));
        controller.pause().stop().destroy();
    }

    private static String nextUrl(WwMainActivity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getExtras().keySet().stream()
                .map(key -> String.valueOf(started.getExtras().get(key))).filter(v -> v.startsWith("https://"))
                .findFirst().orElse(null);
    }

    @Test
    public void appDisplaysOpenTheirLinksAndTheirTitleTheApp() {
        ActivityController<WwMainActivity> controller = WwMainActivityTest.start();
        WwMainActivity activity = controller.get();
        ListView list = openWorkbench(activity);
        // 今日待办: key figures; 值班安排: a picture; 政务公开: a list (the data file's apps 4 to 6).
        EnterpriseAppFeatureKeyValueBaseItemView keyValue = (EnterpriseAppFeatureKeyValueBaseItemView) list.getAdapter().getView(3, null, list);
        keyValue.getKeyValueItem().getChildAt(1).performClick();
        assertEquals("https://oa.example.invalid/todo/read", nextUrl(activity));
        // The title opens the app's home page, not the figure's link.
        keyValue.getTitleItem().performClick();
        assertEquals("https://oa.example.invalid/todo", nextUrl(activity));
        EnterpriseAppFeatureImgBaseItemView image = (EnterpriseAppFeatureImgBaseItemView) list.getAdapter().getView(4, null, list);
        image.getImageView().performClick();
        assertEquals("https://oa.example.invalid/duty/week", nextUrl(activity));
        EnterpriseAppFeatureListBaseItemView rows = (EnterpriseAppFeatureListBaseItemView) list.getAdapter().getView(5, null, list);
        rows.getListItem().getChildAt(0).performClick();
        assertEquals("https://service.example.invalid/open/1", nextUrl(activity));
        rows.getListItem().getChildAt(1).performClick();
        assertEquals("https://service.example.invalid/open/2", nextUrl(activity));
        controller.pause().stop().destroy();
    }

    @Test
    public void aPictureDisplayWithoutPictureShowsTheAppWithoutOne() {
        // 值班安排's picture display with no picture in it yet.
        Core.get().data().apps.get(4).custom.items.clear();
        ActivityController<WwMainActivity> controller = WwMainActivityTest.start();
        ListView list = openWorkbench(controller.get());
        EnterpriseAppFeatureImgBaseItemView image = (EnterpriseAppFeatureImgBaseItemView) list.getAdapter().getView(4, null, list);
        assertNotNull(image);
        controller.pause().stop().destroy();
    }

    @Test
    public void aDisplayOfAnotherAppOrTypeIsNotShown() {
        ActivityController<WwMainActivity> controller = WwMainActivityTest.start();
        // The view is built and bound by hand, outside any list, so the display's app and type
        // checks can be tested alone.
        EnterpriseAppFeatureKeyValueBaseItemView view = new EnterpriseAppFeatureKeyValueBaseItemView(controller.get());
        WwOpenapi.WSNewCorpAppDetail detail = AppDataManager.getInstance().getApps().get(3);
        view.setData(detail, false);
        // The list display of 政务公开 (another app, type 3) leaves the key figures empty.
        view.setCustomData(AppDataManager.getInstance().getCustomInfo(1006));
        // The first cell of the key figures row is hidden when the data belongs to another app.
        // Binding the same view to its own app's data at the next line shows it again.
        assertEquals(View.GONE, view.getKeyValueItem().getChildAt(0).getVisibility());
        view.setCustomData(AppDataManager.getInstance().getCustomInfo(detail.appOpenId));
        assertEquals(View.VISIBLE, view.getKeyValueItem().getChildAt(0).getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void backOnTheMainScreenTheWorkbenchReadsTheAppsAnew() {
        ActivityController<WwMainActivity> controller = WwMainActivityTest.start();
        ListView list = openWorkbench(controller.get());
        int count = list.getAdapter().getCount();
        CoreData.App app = new CoreData.App();
        // The new app gets the same id and openId, 1007, following the data file's apps.
        app.id = 1007;
        app.openId = 1007;
        app.name = "督查督办";
        Core.get().data().apps.add(app);
        // Pausing and then resuming is taken as a return to the main screen. The idle lets the
        // re-read of the apps finish before the count rises from count to count + 1.
        controller.pause().resume();
        idle();
        assertEquals(count + 1, list.getAdapter().getCount());
        controller.pause().stop().destroy();
    }

    @Test
    public void anAppWithoutHomePageOpensNothing() {
        Core.get().data().apps.get(0).url = "";
        ActivityController<WwMainActivity> controller = WwMainActivityTest.start();
        WwMainActivity activity = controller.get();
        ListView list = openWorkbench(activity);
        // A null view is passed, since only the position and id matter to the click handler here.
        list.performItemClick(null, 0, list.getAdapter().getItemId(0));
        // With an empty url, no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.pause().stop().destroy();
    }

    @Test
    public void drawerOpensTheAppOfItsDetailThenClosesWhenBack() {
        WwOpenapi.WSNewCorpAppDetail detail = new WwOpenapi.WSNewCorpAppDetail();
        detail.appId = 1003;
        detail.appOpenId = 1003;
        // homeUrl is a byte field, so the url is encoded as UTF-8. The whole detail is serialized
        // with MessageNano under the detail extra.
        detail.homeUrl = "https://service.example.invalid/home".getBytes(StandardCharsets.UTF_8);
        Intent intent = new Intent().putExtra("EXTRA_KEY_APP_DETAIL_DATA", MessageNano.toByteArray(detail));
        // setup() runs create, start and resume. The idle afterwards lets any posted launch run.
        ActivityController<DrawerBottom> controller = Robolectric.buildActivity(DrawerBottom.class, intent).setup();
        idle();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(started);
        assertTrue(carries(started, "https://service.example.invalid/home"));
        // Back from the app: nothing else is left in the drawer's task, so it closes.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void drawerWithoutDetailOpensItsContentUrl() {
        Intent intent = new Intent().putExtra("EXTRA_KEY_CONTENT_URL", "https://oa.example.invalid/docs")
                .putExtra("EXTRA_KEY_OPEN_ID", 1001L);
        ActivityController<DrawerBottom> controller = Robolectric.buildActivity(DrawerBottom.class, intent).setup();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(started);
        assertTrue(carries(started, "https://oa.example.invalid/docs"));
    }
}
