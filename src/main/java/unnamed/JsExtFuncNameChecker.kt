/*
 * Validates extension function registrations by name. checkRegister demands a supplier prefix
 * starting with "ext_" and every function name starting with that prefix, while
 * filterConflictingRegisters drops every register whose supplier prefix is shared with another.
 */
package unnamed

import com.tencent.wwl.jsfunext.api.IJsExtFuncApi
import com.tencent.wwl.jsfunext.api.IJsExtFuncRegister

object JsExtFuncNameChecker {

    /**
     * Returns false at the first failed rule and logs it; a register with no functions passes once
     * its prefix is valid.
     */
    fun checkRegister(iJsExtFuncRegister: IJsExtFuncRegister): Boolean {
        val prefix = iJsExtFuncRegister.supplierPrefix()
        if (!hasExtPrefix(prefix)) {
            Logger2.e(
                "JsExtFuncNameCheck",
                "check supplier prefix failed, supplier prefix($prefix) need start with ext_"
            )
            return false
        }
        val registerJsFunc = iJsExtFuncRegister.registerJsFunc()
        if (!checkFuncPrefixes(
                prefix,
                registerJsFunc
            )
        ) {
            Logger2.e(
                "JsExtFuncNameCheck",
                "check registerJsFunc's prefix failed, jsFunc's prefix need start with supplier prefix($prefix)"
            )
            return false
        }
        return true
    }

    /**
     * A prefix seen more than once loses all its registers, the first included: prefixes [ext_a,
     * ext_b, ext_a] leave only ext_b. The result comes from a HashMap, so input order is not kept;
     * lists of size zero or one come back unchanged.
     */
    fun filterConflictingRegisters(
        iJsExtFuncRegisterList: List<IJsExtFuncRegister>
    ): List<IJsExtFuncRegister> {
        var iJsExtFuncRegisterList = iJsExtFuncRegisterList
        if (iJsExtFuncRegisterList.size <= 1) {
            return iJsExtFuncRegisterList
        }
        val hashMap = HashMap<String, IJsExtFuncRegister>()
        val arrayList = ArrayList<String>()
        val it = iJsExtFuncRegisterList.iterator()
        while (it.hasNext()) {
            val iJsExtFuncRegister = it.next()
            val prefix = iJsExtFuncRegister.supplierPrefix()
            if (!hashMap.containsKey(prefix)) {
                hashMap.put(prefix,iJsExtFuncRegister)
            } else {
                // A prefix seen three times is listed twice here; the second remove does nothing.
                arrayList.add(prefix)
            }
        }
        if (!arrayList.isEmpty()) {
            Logger2.i(
                "JsExtFuncNameCheck",
                "remove conflictSupplierPrefix:$arrayList"
            )
            val it2 = arrayList.iterator()
            while (it2.hasNext()) {
                hashMap.remove(it2.next())
            }
        }
        iJsExtFuncRegisterList = hashMap.values.toList()
        return iJsExtFuncRegisterList
    }

    private fun hasExtPrefix(prefix: String): Boolean {
        return prefix.startsWith("ext_")
    }

    private fun checkFuncPrefixes(
        prefix: String,
        registerJsFunc: List<IJsExtFuncApi>
    ): Boolean {
        val it = registerJsFunc.iterator()
        while (it.hasNext()) {
            val iJsExtFuncApi = it.next()
            // Plain startsWith, so with prefix "ext_a" a name like "ext_abc" also passes.
            if (!iJsExtFuncApi.funcName().startsWith(prefix)) {
                Logger2.e(
                    "JsExtFuncNameCheck",
                    "checkFuncPrefix, ${iJsExtFuncApi.funcName()} not start with prefix $prefix, register failed"
                )
                return false
            }
        }
        return true
    }
}
