package com.tencent.wework.common.list.easy

/**
 * Supplies the repository by calling initEaysRepository on the view model.
 */
internal class RepositoryLambda(
    val viewModel: EasyViewModel<Any?, Any?>
) : Function0<BaseRepository> {
    override fun invoke(): BaseRepository {
        return viewModel.initEaysRepository()
    }
}
