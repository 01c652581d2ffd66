/*
 * Forwards each non-null list update to the fragment's onObserver and ignores null updates.
 */
package unnamed

import androidx.lifecycle.Observer
import com.tencent.wework.common.list.easy.EasyListFragment

class DataObserver<T>(private val fragment: EasyListFragment): Observer<ListData<*>> {

    override fun onChanged(data: ListData<*>?) {
        data?.let {
            fragment.onObserver(it)
        }
    }
}
