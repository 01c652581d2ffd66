package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The build's deployment switches, read once from the application's manifest meta-data when
 * WwApplication creates it (AppContext.context is the Application by then). A switch the manifest
 * does not name is off.
 */
public class AppConfig {
    static final String META_GROUP_UNIT_MODE = "GROUP_UNIT_MODE";
    static final String META_SAAS_ENVIRONMENT = "SAAS_ENVIRONMENT";
    static final String META_WW270_CHAT_APPLY = "WW270_CHAT_APPLY";

    private final boolean groupUnitMode;
    private final boolean saasEnvironment;
    private final boolean ww270ChatApply;

    public AppConfig() {
        Bundle metaData = readMetaData(AppContext.context);
        groupUnitMode = metaData != null && metaData.getBoolean(META_GROUP_UNIT_MODE, false);
        saasEnvironment = metaData != null && metaData.getBoolean(META_SAAS_ENVIRONMENT, false);
        ww270ChatApply = metaData != null && metaData.getBoolean(META_WW270_CHAT_APPLY, false);
    }

    /** Contacts show their group-unit path as detail, and paths are fetched per unit. */
    public boolean isGroupUnitMode() {
        return groupUnitMode;
    }

    /** The app runs against the SaaS service, so calls ask for a SaaS login first. */
    public boolean isSaasEnvironment() {
        return saasEnvironment;
    }

    /** Chat rules are asked of the core per scene (chat apply); off, the local contact check decides. */
    public boolean isWw270ChatApplyEnabled() {
        return ww270ChatApply;
    }

    private static Bundle readMetaData(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
