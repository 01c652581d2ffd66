/*
 * Supplier that returns the PopupWindow held by the given CommonBottomPopupWindow, fetching it
 * again on each call.
 */
package com.tencent.wework.common.views

import android.widget.PopupWindow

import unnamed.CommonBottomPopupWindow

class CommonBottomPopupWindowPopupWindow2(private val bottomPopupWindow: CommonBottomPopupWindow) : () -> PopupWindow {

    override fun invoke(): PopupWindow {
        return CommonBottomPopupWindow.popupWindowOf(bottomPopupWindow)
    }
}
