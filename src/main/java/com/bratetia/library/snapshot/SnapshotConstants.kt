package com.bratetia.library.snapshot

object SnapshotConstants {
    private const val FIXED_PREFIX = "ext"
    private const val SUPPLIER = "bratetia"
    /**
     * Expands to "ext_bratetia_", the start of every function name.
     */
    const val PREFIX = "${FIXED_PREFIX}_${SUPPLIER}_"
    const val TAG = "DGSnapshot"
    const val CALLBACK_SUCCESS = 1
    const val CALLBACK_FAIL = 0
    const val SDK_VERSION= "1.0.7"
}
