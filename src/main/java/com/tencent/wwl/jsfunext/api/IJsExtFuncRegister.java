package com.tencent.wwl.jsfunext.api;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A supplier of extra JS API functions, found through ServiceLoader (see @AutoService on the
 * implementations). Every function name must start with the supplier prefix, which must start
 * with "ext_" (checked by JsExtFuncNameChecker). Implementations need a public no-arg constructor;
 * ones started by WwApplication.doJsExtSDKInit also declare String initSDK(Map).
 */
public interface IJsExtFuncRegister {
    /** The supplier's prefix, e.g. "ext_sfvpn_". */
    @NonNull
    String supplierPrefix();

    /** The supplier's functions, in a new list on each call. */
    @NonNull
    List<IJsExtFuncApi> registerJsFunc();
}
