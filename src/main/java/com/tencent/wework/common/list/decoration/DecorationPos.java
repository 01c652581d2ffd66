package com.tencent.wework.common.list.decoration;

/**
 * Where a cell decoration sits: before the cell (above, or left in a horizontal list) or after it.
 */
public enum DecorationPos {
    START,
    END
}
