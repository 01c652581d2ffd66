package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.Profile;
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

    /** Puts the favourite departments' rows under the departments section of the favourites page. */
    public static void processItems(List<ContactItem> items) {
        String section = AppContext.getString(R.string.contact_item_section_department);
        for (ContactItem item : items) {
            item.mSectionIndex = section;
        }
    }
}
