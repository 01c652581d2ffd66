/*
 * Runs after a collect step finishes. When both the helper and this instance ask for a chain
 * update, it requests each user's main department. Every reply goes to a MainDepartmentCallback,
 * which works with the stored callback to rebuild that user's department chain.
 */
package unnamed;

import android.util.Log;

import com.tencent.wework.contact.model.DataSearchHelper;
import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.model.User;

import java.util.Iterator;
import java.util.List;

public class DepartmentChainCollectCallback implements ICommonResultCallback {
    final List users;
    final DepartmentService departmentService;
    final ICommonResultCallback callback;
	final DataSearchHelper searchHelper;
	final boolean needUpdateChain;

    public DepartmentChainCollectCallback(DataSearchHelper helper, boolean needUpdateChain, List list, DepartmentService departmentService, ICommonResultCallback iCommonResultCallback) {
        this.searchHelper = helper;
        this.needUpdateChain = needUpdateChain;
        this.users = list;
        this.departmentService = departmentService;
        this.callback = iCommonResultCallback;
    }

    @Override // com.tencent.weworklocal.foundation.callback.ICommonResultCallback
    public void onResult(int errorCode) {
        Logger2.log(Log.INFO, "searchHelper", "handleCollectUserDepartmentInfo, " + errorCode + ", needUpdateChain: " + this.needUpdateChain + ", mNeedUpdateChain: " + DataSearchHelper.isNeedUpdateChain(this.searchHelper));
		// Both the helper-wide flag and the per-request flag must be true. If either is false, no
		// department lookups are issued and nothing below runs.
		if (!DataSearchHelper.isNeedUpdateChain(searchHelper)) {
            return;
        }
        if (!this.needUpdateChain) {
            return;
        }
        Iterator it = this.users.iterator();
        while (it.hasNext()) {
            User user = (User) it.next();
            // One lookup is started per user in the list, each with its own MainDepartmentCallback
            // holding that user.
            this.departmentService.GetMainDepartmentWithUser(user, new MainDepartmentCallback(this, user));
        }
    }
}
