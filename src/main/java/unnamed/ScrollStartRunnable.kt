/*
 * Asks the fragment to scroll to the start; the shared flag and the scroll direction are read only
 * when it runs.
 */
package unnamed

import com.tencent.wework.common.list.easy.OnObserverCallback
import kotlin.jvm.internal.Ref

class ScrollStartRunnable(private val callback: OnObserverCallback, private val flag: Ref.BooleanRef) : Runnable {

    override fun run() {
        callback.cellRunnable.fragment.scrollToStartProcess(flag.element, callback.cellRunnable.fragment.scrollDirection)
    }
}
