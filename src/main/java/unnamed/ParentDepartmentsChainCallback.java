/*
 * Passes a parent department chain from the large-arch service unchanged to the caller's callback;
 * one adapter object per request holds that callback.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.IGetParentDepartmentsChainCallback;
import com.tencent.weworklocal.foundation.model.Department;

class ParentDepartmentsChainCallback implements IGetParentDepartmentsChainCallback {
    final LargeArchDepartmentManager owner;
    final IGetParentDepartmentsChainCallback callback;

    ParentDepartmentsChainCallback(LargeArchDepartmentManager owner, IGetParentDepartmentsChainCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(int errorCode, Department[] departments) {
        // If the caller's callback is null, the chain is dropped.
        IGetParentDepartmentsChainCallback target = this.callback;
        if(target != null) {
            target.onResult(errorCode, departments);
        }

    }
}
