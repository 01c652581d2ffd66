/*
 * Checks that findTaskAffinity maps a mini-program container activity to its task-to-front screen
 * class and returns null for a plain application context. It also checks that the screen it names
 * finishes as soon as it is set up. tearDown restores the shared logged-in application after the
 * test.
 */
package com.tencent.mm.plugin.appbrand.utils

import com.tencent.luggage.wxa.standalone_open_runtime.container.WxaContainerActivity3
import com.tencent.wework.launch.WwMainActivityTest.LoggedInApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A mini-program container brings its task to the front through its task-to-front screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LoggedInApplication::class)
class TaskToFrontActivityTest {

    @After
    fun tearDown() = LoggedInApplication.restore()

    @Test
    fun containerStartsItsScreenWhichFinishesAtOnce() {
        val screen = TaskToFrontActivity.findTaskAffinity(Robolectric.buildActivity(WxaContainerActivity3::class.java).get())
        assertEquals(TaskToFrontActivity3::class.java, screen)
        // An application context is not a container activity, so no screen class is found for it.
        assertNull(TaskToFrontActivity.findTaskAffinity(RuntimeEnvironment.getApplication()))
        // setup() drives create, start and resume, so a true isFinishing shows the screen finished
        // itself during those steps without any user action.
        assertTrue(Robolectric.buildActivity(screen!!).setup().get().isFinishing)
    }
}
