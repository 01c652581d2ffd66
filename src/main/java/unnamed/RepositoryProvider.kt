/*
 * View model whose repository is an EasyRepository bound to this provider, so requests reach the
 * owner's fragment; each createRepository call builds a new one.
 */
package unnamed

import android.os.Parcelable
import com.tencent.wework.common.list.easy.BoostListFragmentSimpleViewModel
import com.tencent.wework.common.list.easy.EasyViewModel

class RepositoryProvider(val owner: BoostListFragmentSimpleViewModel) : EasyViewModel<Parcelable, Any?>() {
    override fun initEaysRepository(): BaseRepository<Parcelable, Any?> = createRepository()

    fun createRepository(): EasyRepository = EasyRepository(this)
}
