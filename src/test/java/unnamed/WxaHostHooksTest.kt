/*
 * Checks the answers the mini-program runtime gets from the host once the logged-in application
 * has started. The UI utils report dark mode under the night qualifier, and they give the system
 * status bar height as the cutout height. The save-to-album permission check calls its refusal
 * callback until the media read permissions are granted, and its success callback after. The
 * application is restored after each test.
 */
package unnamed

import android.Manifest
import com.tencent.luggage.wxaapi.internal.WxaApiImpl
import com.tencent.mm.plugin.appbrand.jsapi.media.BaseJsApiSaveToPhotosAlbum
import com.tencent.wework.launch.WwMainActivityTest.LoggedInApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's start hands the mini-program runtime the host's answers: its UI settings, the storage check. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LoggedInApplication::class, qualifiers = "night")
class WxaHostHooksTest {

    @After
    fun tearDown() = LoggedInApplication.restore()

    @Test
    fun runtimeSeesTheDevicesDarkMode() {
        val ui = WxaApiImpl.Global.getUIUtils()
        // The "night" qualifier in the @Config above is what makes dark mode true here.
        assertTrue(ui.isDarkModeForWeApp("wx_demo_app"))
        val app = RuntimeEnvironment.getApplication()
        // The expected value is read from the platform's status_bar_height dimen rather than
        // hard-coded, so it follows the configured device.
        assertEquals(app.resources.getDimensionPixelSize(
                app.resources.getIdentifier("status_bar_height", "dimen", "android")), ui.getCutOutHeight(app))
    }

    @Test
    fun saveToAlbumRunsOnlyWithTheStoragePermission() {
        val app = RuntimeEnvironment.getApplication()
        val ran = mutableListOf<String>()
        // No permission is granted yet, so the refusal callback runs; the list is checked right
        // after the calls, so both callbacks run before requestStoragePermission returns.
        BaseJsApiSaveToPhotosAlbum.requestStoragePermission(app, { ran += "saved" }, { ran += "refused" })
        // Both image and video read permissions are granted before the second call, which then
        // takes the success path.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        BaseJsApiSaveToPhotosAlbum.requestStoragePermission(app, { ran += "saved" }, { ran += "refused" })
        assertEquals(listOf("refused", "saved"), ran)
    }
}
