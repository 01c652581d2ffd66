/*
 * Click handler that passes selection code 3 and the window to the window's select listener, doing
 * nothing when no listener is set.
 */
package com.tencent.wework.common.views

import android.view.View

import unnamed.ChatRecordSaveTipsBottomWindow

class ChatRecordSaveTipsBottomWindowInitContentViewLambda3(private val bottomWindow: ChatRecordSaveTipsBottomWindow) : (View) -> Unit {

    override fun invoke(view: View) {
        ChatRecordSaveTipsBottomWindow.selectListenerOf(bottomWindow)?.invoke(3, bottomWindow)
    }
}
