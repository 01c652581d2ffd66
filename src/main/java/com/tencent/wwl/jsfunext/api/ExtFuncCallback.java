package com.tencent.wwl.jsfunext.api;

import java.util.Map;

/**
 * The reply of an extra JS API function: a map with "code", "message" and "data".
 */
public interface ExtFuncCallback {
    void c(Map<String, ?> result);
}
