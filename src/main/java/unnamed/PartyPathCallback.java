package unnamed;

import com.tencent.weworklocal.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.weworklocal.foundation.callback.IGetPathsByUser;
import com.tencent.weworklocal.foundation.model.Department;

/**
 * Turns the root-first path of a department (LargeArchDepartmentManager.getPathsByDepartment)
 * into its display text, "A/B/C": the corp root is left out unless it is all there is.
 */
class PartyPathCallback implements IGetChildDepartmentsCallback {
    final LargeArchDepartmentManager owner;
    final IGetPathsByUser callback;

    PartyPathCallback(LargeArchDepartmentManager owner, IGetPathsByUser callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(int errorCode, Department[] departments) {
        StringBuilder builder = new StringBuilder();
        if (departments != null) {
            for (int i = departments.length > 1 ? 1 : 0; i < departments.length; i++) {
                if (builder.length() > 0) {
                    builder.append("/");
                }
                builder.append(departments[i].getInfo().name);
            }
        }
        Logger2.d(LargeArchDepartmentManager.TAG, "getPathsByDepartment errorCode: " + errorCode + ", path: " + builder);
        this.callback.onResult(errorCode, builder.toString());
    }
}
