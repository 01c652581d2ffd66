/*
 * Function object that supplies the view model's repository by calling its initEaysRepository
 * method on each invoke.
 */
package com.tencent.wework.common.list.easy

import unnamed.BaseRepository

internal class RepositoryLambda(
    val viewModel: EasyViewModel<Any?, Any?>
) : Function0<BaseRepository<Any?, Any?>> {
    override fun invoke(): BaseRepository<Any?, Any?> {
        return viewModel.initEaysRepository()
    }
}
