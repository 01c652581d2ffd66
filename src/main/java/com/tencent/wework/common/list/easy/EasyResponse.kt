package com.tencent.wework.common.list.easy

/**
 * A page of the list: of a refresh, or of a load-more when fromLoadMore.
 */
class EasyResponse<DATA>(val data: DATA, val fromLoadMore: Boolean) : NormalData<DATA>()
