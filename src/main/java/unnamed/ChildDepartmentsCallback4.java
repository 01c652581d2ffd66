/*
 * Receives departments looked up by id and moves their handling to the main thread. There,
 * DepartmentsLoadedRunnable appends them to the caller's list and reports the list together with
 * the remote ids kept here.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.weworklocal.foundation.model.Department;

import java.util.List;

class ChildDepartmentsCallback4 implements IGetChildDepartmentsCallback {
   final List list;
    final DepartmentManager.ChildListCallback callback;
   final long[] remoteIds;
   final DepartmentManager manager;


    ChildDepartmentsCallback4(DepartmentManager manager, List list, DepartmentManager.ChildListCallback callback, long[] remoteIds) {
       this.manager = manager;
       this.list = list;
       this.callback = callback;
       this.remoteIds = remoteIds;
   }

   @Override
   public void onResult(int errorCode, Department[] departments) {
       // Nothing is processed on the calling thread; the runnable reads the list, callback and ids
       // through this object later.
       ThreadUtil2.runOnMainThread(new DepartmentsLoadedRunnable(this, errorCode, departments));
   }
}
