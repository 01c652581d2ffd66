/*
 * Turns the top-shown party list from the large-arch service into type-2 contact items. It
 * delivers them, with the department passed in, to the UI callback held by a weak reference;
 * loadTopDepartments passes that department as null.
 */
package unnamed;

import android.util.Log;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.weworklocal.foundation.model.Department;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class RootDepartmentCallback implements IGetChildDepartmentsCallback {
    final LargeArchDepartmentManager owner;
    final WeakReference reference;
    final Department department;

    RootDepartmentCallback(LargeArchDepartmentManager owner, WeakReference reference, Department department) {
        this.owner = owner;
        this.reference = reference;
        this.department = department;
    }

    @Override
    public void onResult(int errorCode, Department[] departments) {
        Logger2.log(Log.INFO, LargeArchDepartmentManager.TAG, "loadRootDepartment errorCode: " + errorCode + ", departments: " + departments);

        List list = new ArrayList(100);
        // On a non-zero error, a null reply or an empty reply, the list stays empty but is still
        // delivered with the error code. Unlike notifyDepartments, no department is filtered out
        // and no top department id is set.
        if(errorCode == 0 && departments != null && departments.length > 0) {
            Logger2.log(Log.INFO, LargeArchDepartmentManager.TAG, "loadRootDepartment, departments: " + departments.length);

            for(int i = 0; i < departments.length; ++i) {
                ContactItem contactItem = new ContactItem(2, departments[i], false);
                list.add(contactItem);
            }
        }

        // If the UI callback has been collected, the result is dropped.
        DepartmentContactHelper.ContactCallback callback = (DepartmentContactHelper.ContactCallback)this.reference.get();
        if(callback != null) {
            callback.onGetContactAndDepartments(errorCode, this.department, list, null);
        }

    }
}
