package com.tencent.wework.foundation.callback;

/**
 * Generic SaaS answer with a text and a list of serialized items.
 */
public interface ICommonCallback3 {
    void call(int errorCode, long value, long extra, String text, byte[][] data);
}
