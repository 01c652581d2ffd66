package com.tencent.wework.common.list.easy

/**
 * A failed request of the list: of a refresh, or of a load-more when fromLoadMore.
 */
class EasyErrorData<DATA>(val errorCode: Int, val errorMsg: Any?, val fromLoadMore: Boolean) : NormalData<DATA>()
