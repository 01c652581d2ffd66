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

    private final boolean groupUnitMode;
    private final boolean saasEnvironment;

    public AppConfig() {
        Bundle metaData = readMetaData(AppContext.context);
        groupUnitMode = metaData != null && metaData.getBoolean(META_GROUP_UNIT_MODE, false);
        saasEnvironment = metaData != null && metaData.getBoolean(META_SAAS_ENVIRONMENT, false);
    }

    /** Contacts show their group-unit path as detail, and paths are fetched per unit. */
    public boolean isGroupUnitMode() {
        return groupUnitMode;
    }

    /** The app runs against the SaaS service, so calls ask for a SaaS login first. */
    public boolean isSaasEnvironment() {
        return saasEnvironment;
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
