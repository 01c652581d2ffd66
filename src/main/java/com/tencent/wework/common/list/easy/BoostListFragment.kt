/*
 * A list fragment reads its start parameter from the host Activity's intent, under the key that
 * createIntent writes. It supplies its own view model by passing itself into
 * BoostListFragmentSimpleViewModel, wrapped by RepositoryProvider. Subclasses implement request
 * and requestWithContext. Refresh always restarts from defaultParam, which is initParam unless
 * overridden. Load-more returns null unless resolveLoadMoreParam is overridden.
 */
package com.tencent.wework.common.list.easy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tencent.wework.common.list.BaseContentActivity
import com.tencent.wework.common.list.LoadMoreDirection

import kotlin.reflect.KClass
import unnamed.RepositoryProvider

abstract class BoostListFragment<PARAM : Parcelable, DATA> : EasyListFragment<PARAM, DATA>() {
    /**
     * Must stay equal to the literal "type" that createIntent uses as its extra key.
     */
    val paramKey: String = "type"

    /**
     * The value is read once, on first access. That access needs an attached activity and the
     * extra present, or the !! operators throw.
     */
    val initParam: PARAM by lazy {
        activity!!.run {
            intent.run {
                getParcelableExtra<PARAM>(paramKey)!!
            }
        }
    }

    private val self = this

    val simpleViewModel: EasyViewModel<PARAM, DATA> by lazy {
        // The casts are unchecked. Generics are erased, so they pass at runtime and any type
        // mismatch shows up only where values are used.
        RepositoryProvider(BoostListFragmentSimpleViewModel(self as BoostListFragment<Parcelable, Any?>)) as EasyViewModel<PARAM, DATA>
    }

    /**
     * Final, so subclasses cannot replace the view model that EasyListFragment.initData stores and
     * observes.
     */
    final override fun initViewModel(): EasyViewModel<PARAM, DATA> {
        return simpleViewModel
    }

    abstract fun request(param: PARAM, onSuccess: (data: DATA) -> Unit, onError: (errorCode: Int, errorMsg: Any?) -> Unit)

    abstract fun requestWithContext(param: PARAM?, context: Any?, onSuccess: (data: DATA) -> Unit, onError: (errorCode: Int, errorMsg: Any?) -> Unit)

    override fun refreshParam(): PARAM {
        return defaultParam
    }

    override fun loadMoreParam(scrollDirection: LoadMoreDirection): PARAM? {
        return resolveLoadMoreParam(scrollDirection)
    }

    /**
     * Its result goes straight to viewModel.loadMoreData together with the stored offset.
     */
    open fun resolveLoadMoreParam(scrollDirection: LoadMoreDirection): PARAM? {
        return null
    }

    open val defaultParam: PARAM
        get() {
            return initParam
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The colour is applied only when the parent returns a view and getBackgroundColor gives a
        // non-null value.
        return super.onCreateView(inflater, container, savedInstanceState)?.also { rootView ->
            getBackgroundColor()?.also {
                rootView.setBackgroundColor(it)
            }

        }
    }

    open fun getBackgroundColor(): Int? {
        return null
    }

    companion object {
        fun <PARAM : Parcelable, DATA, T : BoostListFragment<PARAM, DATA>> createIntent(
            context: Activity, param: PARAM, fragment: KClass<T>,
            oritationToUser: Boolean): Intent {
            // The intent targets BaseContentActivity. It carries the parameter, the fragment's
            // Java class name as a string, and the orientation flag.
            return Intent(context, BaseContentActivity::class.java).apply {
                putExtra("type", param)
                putExtra("fragment_class", fragment.java.name)
                putExtra("oritation_to_user", oritationToUser)
            }
        }
    }
}
