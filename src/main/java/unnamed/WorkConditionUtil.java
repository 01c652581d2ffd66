package unnamed;

import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.zwfw.YueZhengYi.R;

/** The status icon of a user's work condition (the department service's online status). */
public class WorkConditionUtil {

    /** The icon for the condition; 0 (no icon) for offline. */
    public static int getIconRes(int workCondition) {
        switch (workCondition) {
            case DepartmentService.STATUS_ONLINE:
                return R.drawable.list_pc_online;
            default:
                return 0;
        }
    }
}
