/*
 * Turns a list response into cells on the fragment, after three fragment checks run in order, any
 * of which can stop it early.
 */
package unnamed

import com.tencent.wework.common.list.easy.EasyListFragment
import com.tencent.wework.common.list.easy.NormalData
import com.tencent.wework.common.list.easy.OnObserverCallback

class CellCreateRunnable(val fragment: EasyListFragment, private val data: ListData<*>?) : Runnable {

    override fun run() {
        if (fragment.isDiscardResp(data)) return
        if (fragment.checkError(data)) return
        if (fragment.preProcessResp(data)) return

        // The cast needs data to be a non-null NormalData, whose table and pages feed createCells.
        with(data as NormalData<*>) {
            fragment.createCells(table = this.data, pages, OnObserverCallback(this@CellCreateRunnable, this))
        }
    }
}
