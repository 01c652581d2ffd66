package com.tencent.wework.setting.model;

/**
 * One row of the debug menu (DebugFlagActivity): a title, and what a tap does by the row's kind
 * (ClickDebugItem, SwitchDebugItem, FolderDebugItem; DebugTable groups rows under a heading).
 */
public abstract class DebugItem {
    public final String title;

    protected DebugItem(String title) {
        this.title = title;
    }
}
