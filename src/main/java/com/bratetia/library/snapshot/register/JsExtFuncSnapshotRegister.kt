/*
 * Makes six snapshot-related JavaScript extension functions available through the
 * IJsExtFuncRegister interface. They are grouped under the supplier prefix "ext_bratetia_".
 */
package com.bratetia.library.snapshot.register

import com.bratetia.library.snapshot.JsExtSnapshotCheckFunction
import com.bratetia.library.snapshot.JsExtSnapshotCheckV2Function
import com.bratetia.library.snapshot.JsExtSnapshotCheckV3Function
import com.bratetia.library.snapshot.JsExtSnapshotFunction
import com.bratetia.library.snapshot.JsExtSnapshotVersionFunction
import com.bratetia.library.snapshot.JsExtSnapshotVersionV2Function
import com.tencent.wwl.jsfunext.api.IJsExtFuncApi
import com.tencent.wwl.jsfunext.api.IJsExtFuncRegister

class JsExtFuncSnapshotRegister: IJsExtFuncRegister {

    fun initSDK() {

    }

    override fun supplierPrefix(): String {
        return "ext_bratetia_"
    }

    override fun registerJsFunc(): MutableList<IJsExtFuncApi> {
        // Each call builds new function instances in a new mutable list, so a caller that edits
        // the returned list does not change what later calls return.
        return mutableListOf(
            JsExtSnapshotCheckV2Function(),
            JsExtSnapshotCheckV3Function(),
            JsExtSnapshotFunction(),
            JsExtSnapshotCheckFunction(),
            JsExtSnapshotVersionFunction(),
            JsExtSnapshotVersionV2Function(),
        )
    }
}
