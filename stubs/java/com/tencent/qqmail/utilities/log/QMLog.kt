// Stand-in for the mail library's log (outside code, com.tencent.qqmail.utilities.log.QMLog): a line at a
// level of android.util.Log.
package com.tencent.qqmail.utilities.log

import android.util.Log

/** The work-task queue's log: one line at a level of android.util.Log. */
object QMLog {
    @JvmStatic
    fun log(level: Int, tag: String, msg: String) {
        Log.println(level, tag, msg)
    }
}
