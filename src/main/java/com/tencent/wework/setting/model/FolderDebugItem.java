package com.tencent.wework.setting.model;

/**
 * A debug menu row that opens a page of further rows; they are built when it opens.
 */
public abstract class FolderDebugItem extends DebugItem {
    protected FolderDebugItem(String title) {
        super(title);
    }

    /** The rows of the opened page. */
    public abstract DebugItem[] getItems();
}
