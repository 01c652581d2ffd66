package com.tencent.wwl.jsfunext.api;

import android.content.Context;

import java.util.Map;

/**
 * One extra JS API function of a supplier (IJsExtFuncRegister). Its name starts with the
 * supplier prefix; run answers through the callback.
 */
public interface IJsExtFuncApi {
    String funcName();

    void run(Context context, Map<String, Object> paramsData, ExtFuncCallback completionCallback);
}
