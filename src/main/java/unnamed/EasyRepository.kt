/*
 * Holds no data itself: both calls are forwarded unchanged, callbacks included, to the fragment
 * reached through the provider's owner.
 */
package unnamed

import android.os.Parcelable
import com.tencent.wework.common.list.easy.BoostListFragment

class EasyRepository(private val provider: RepositoryProvider) : BaseRepository<Parcelable, Any?>() {
    override fun requestData(request: Parcelable, callback: (Any?) -> Unit, errorCallback: (Int, Any?) -> Unit) {
        provider.owner.fragment.request(request, callback, errorCallback)
    }

    /**
     * Load-more may pass a null request plus an opaque context through to the fragment.
     */
    override fun loadMoreData(request: Parcelable?, context: Any?, callback: (Any?) -> Unit, errorCallback: (Int, Any?) -> Unit) {
        provider.owner.fragment.requestWithContext(request, context, callback, errorCallback)
    }
}
