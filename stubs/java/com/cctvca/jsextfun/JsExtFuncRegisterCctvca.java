// Stand-in for the certificate authority's SDK (outside code that no registry serves): its page functions
// ext_CCTVCA_requestCert and ext_CCTVCA_upgradeCert (what the page's requestCert and upgradeCert hand on
// to), found through ServiceLoader as the VPN functions are; CertStore does the work.
package com.cctvca.jsextfun;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cctvca.sdk.CertStore;
import com.tencent.wwl.jsfunext.api.ExtFuncCallback;
import com.tencent.wwl.jsfunext.api.IJsExtFuncApi;
import com.tencent.wwl.jsfunext.api.IJsExtFuncRegister;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class JsExtFuncRegisterCctvca implements IJsExtFuncRegister {
    public static final String prefix = "ext_CCTVCA_";

    @Override
    @NonNull
    public String supplierPrefix() {
        return prefix;
    }

    @Override
    @NonNull
    public List<IJsExtFuncApi> registerJsFunc() {
        List<IJsExtFuncApi> list = new ArrayList<>(2);
        list.add(new CertFunc("requestCert"));
        list.add(new CertFunc("upgradeCert"));
        return list;
    }

    /** requestCert: credential, encryptType, keySize, param; upgradeCert: alias, encryptType. */
    private static final class CertFunc implements IJsExtFuncApi {
        private final String name;

        CertFunc(String name) {
            this.name = name;
        }

        @Override
        public String funcName() {
            return prefix + name;
        }

        @Override
        public void run(Context context, Map<String, Object> params, ExtFuncCallback cb) {
            try {
                cb.c(name.equals("requestCert")
                        ? CertStore.request(text(params, "credential"), text(params, "encryptType"), text(params, "keySize"), text(params, "param"))
                        : CertStore.upgrade(text(params, "alias"), text(params, "encryptType")));
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                cb.a(Collections.singletonMap("message", e.getMessage()));
            }
        }

        private static String text(Map<String, Object> params, String key) {
            Object value = params.get(key);
            return value == null ? "" : value.toString();
        }
    }
}
