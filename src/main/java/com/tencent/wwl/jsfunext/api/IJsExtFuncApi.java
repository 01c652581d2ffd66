package com.tencent.wwl.jsfunext.api;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

import unnamed.JsWebFragmentHolder;

/**
 * One extra JS API function of a supplier (IJsExtFuncRegister). Its name starts with the
 * supplier prefix; run answers through the callback.
 */
public interface IJsExtFuncApi {
    String funcName();

    /** 0: the host calls run; 1: the host calls runInController with its page holder. */
    default int callbackType() {
        return 0;
    }

    /** A function that only runs in the page (runInController) refuses a plain run. */
    default void run(Context context, Map<String, Object> paramsData, ExtFuncCallback completionCallback) {
        completionCallback.a(Collections.singletonMap("message", funcName() + " not supported"));
    }

    /** A function that does not need the page runs as run does. */
    default void runInController(Context context, Map<String, Object> paramsData,
            JsWebFragmentHolder holder, ExtFuncCallback completionCallback) {
        run(context, paramsData, completionCallback);
    }
}
