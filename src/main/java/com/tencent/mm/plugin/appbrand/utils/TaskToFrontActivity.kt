/*
 * Provides an activity that closes itself once it resumes, plus a lookup that picks one of five of
 * its subclasses from the runtime class of a given context. The lookup and the activity share no
 * state, so they can be called in any order.
 */
package com.tencent.mm.plugin.appbrand.utils

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.tencent.luggage.wxa.standalone_open_runtime.container.WxaContainerActivity0
import com.tencent.luggage.wxa.standalone_open_runtime.container.WxaContainerActivity1
import com.tencent.luggage.wxa.standalone_open_runtime.container.WxaContainerActivity2
import com.tencent.luggage.wxa.standalone_open_runtime.container.WxaContainerActivity3
import com.tencent.luggage.wxa.standalone_open_runtime.container.WxaContainerActivity4
import kotlin.jvm.JvmStatic

open class TaskToFrontActivity : AppCompatActivity() {

    public override fun onResume() {
        super.onResume()
        // Finishing on every resume means the activity never stays on screen past its first
        // resume.
        finish()
    }

    companion object {

        // Maps each container activity class to the matching task-to-front activity class.
        @JvmStatic
        fun findTaskAffinity(context: Context): Class<out TaskToFrontActivity>? {
            // The check is exact class equality, so a subclass of a container activity, or a
            // wrapping context, does not match.
            return if (context::class.java == WxaContainerActivity0::class.java) {
                TaskToFrontActivity0::class.java
            } else if (context::class.java == WxaContainerActivity1::class.java) {
                TaskToFrontActivity1::class.java
            } else if (context::class.java == WxaContainerActivity2::class.java) {
                TaskToFrontActivity2::class.java
            } else if (context::class.java == WxaContainerActivity3::class.java) {
                TaskToFrontActivity3::class.java
            } else if (context::class.java == WxaContainerActivity4::class.java) {
                TaskToFrontActivity4::class.java
            } else {
                // Any other context yields null, so callers must handle the missing case.
                null
            }
        }
    }
}
