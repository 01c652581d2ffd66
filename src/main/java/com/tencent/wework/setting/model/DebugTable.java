package com.tencent.wework.setting.model;

/**
 * A titled group of the debug menu's top page (常用, 工具, 调试 ...); its rows are built each time
 * the page is shown.
 */
public abstract class DebugTable extends DebugItem {
    protected DebugTable(String title) {
        super(title);
    }

    /** The group's rows in display order. */
    public abstract DebugItem[] getItems();
}
