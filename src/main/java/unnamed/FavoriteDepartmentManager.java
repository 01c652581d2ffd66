package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.Profile;
import com.tencent.weworklocal.foundation.logic.ProfileSettings;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.utils.CloudServiceUtil;
import com.zwfw.YueZhengYi.R;

import java.util.List;

/**
 * The signed-in user's favourites folder (favourite users and departments in the profile's
 * settings).
 */
public class FavoriteDepartmentManager {
    private FavoriteDepartmentManager() {
    }

    /**
     * Whether a favourite user is one only the SaaS layer knows (an outside contact): the folder
     * then needs the SaaS login before it opens.
     */
    public static boolean hasFavoriteSaasUser() {
        Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
        if (profile == null) {
            return false;
        }
        long[] vids = profile.getSettings().getFavoriteCollectList();
        if (vids != null) {
            for (long vid : vids) {
                if (CloudServiceUtil.isSaasUserId(vid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the department is among the favourite departments. */
    public static boolean isFavorite(Department department) {
        for (long id : ProfileSettings.getService().getFavoriteDepartments()) {
            if (id == department.getRemoteId()) {
                return true;
            }
        }
        return false;
    }

    /** Adds the department to the favourites folder. */
    public static void addFavorite(Department department) {
        ProfileSettings.getService().setDepartmentFavorite(department.getRemoteId());
    }

    /** Takes the department out of the favourites folder. */
    public static void removeFavorite(Department department) {
        ProfileSettings.getService().setDepartmentUnFavorite(department.getRemoteId());
    }

    /** Puts the favourite departments' rows under the departments section of the favourites page. */
    public static void processItems(List<ContactItem> items) {
        String section = AppContext.getString(R.string.contact_item_section_department);
        for (ContactItem item : items) {
            item.mSectionIndex = section;
        }
    }
}
