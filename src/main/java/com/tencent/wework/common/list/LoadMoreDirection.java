package com.tencent.wework.common.list;

/**
 * The side of a list where more rows are loaded: above the first row (TOP, older rows of a chat-like
 * list), below the last (BOTTOM), or on both sides.
 */
public enum LoadMoreDirection {
    TOP,
    BOTTOM,
    BOTH
}
