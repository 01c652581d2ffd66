package com.tencent.wwl.jsfunext.api;

import java.util.Map;

/**
 * The reply of an extra JS API function: a map with "code", "message" and "data".
 * a answers a failure with its data, b a success of plain strings, c a success.
 */
public interface ExtFuncCallback {
    void a(Map<String, ?> error);

    void b(Map<String, String> result);

    void c(Map<String, ?> result);
}
