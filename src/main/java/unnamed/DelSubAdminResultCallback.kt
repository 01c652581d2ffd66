/*
 * Refreshes the sub-admin list after a delete change returns result 0; other results change
 * nothing on screen.
 */
package unnamed

import com.tencent.weworklocal.foundation.callback.ICommonResultCallback

class DelSubAdminResultCallback(
        private val presenter: GroupSubAdminSettingPresenter)
    : ICommonResultCallback {

    override fun onResult(result: Int) {
        if (result == 0) {
            presenter.activity.refreshAdapter()
        }
    }
}
