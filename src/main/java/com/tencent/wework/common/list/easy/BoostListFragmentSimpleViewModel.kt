package com.tencent.wework.common.list.easy

import android.os.Parcelable

/**
 * The owner of a boost list's view model (RepositoryProvider): the fragment whose request and
 * requestWithContext answer the pages.
 */
class BoostListFragmentSimpleViewModel(val fragment: BoostListFragment<Parcelable, Any?>)
