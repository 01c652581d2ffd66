package com.tencent.wework.common.list.easy

import unnamed.ListData

/**
 * An answer an EasyViewModel publishes to its list: a page (EasyResponse) or a failure (EasyErrorData).
 */
open class NormalData<DATA> : ListData<DATA>()
