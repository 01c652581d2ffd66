package unnamed;

/**
 * The app features' settings, held by AppContext.featureConfig (AppContext.features: the same object).
 */
public class FeatureConfig {
    /** How long after sending a message may be revoked, in minutes. */
    private final long revokeTimeLimitMinutes = 2;
    /** Whether a group message can be pinned to the conversation's top bar. */
    private final boolean addToBarEnabled = true;
    /** Whether opening an external sender's profile takes the user held by the conversation. */
    private final boolean externalUserRefreshEnabled = false;
    /** Whether a card of a same-corp user names the user's main unit instead of the corp. */
    private final boolean enabled = false;
    /** Whether the corp's chat rules (apply, deny, hidden users) are checked before a chat; off, anyone may be chatted with. */
    private final boolean chatPermissionEnabled = false;
    /** Whether users hidden in the org's directory are looked up (ContactManager.checkUsersHidden). */
    private final boolean hiddenUserCheckEnabled = true;

    /** Whether screens show the corp's watermark. */
    public boolean isWatermarkEnabled() {
        return CorpAccountHelper.isWaterMarkEnabled();
    }

    public long getRevokeTimeLimitMinutes() {
        return revokeTimeLimitMinutes;
    }

    public boolean isAddToBarEnabled() {
        return addToBarEnabled;
    }

    public boolean isExternalUserRefreshEnabled() {
        return externalUserRefreshEnabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isChatPermissionEnabled() {
        return chatPermissionEnabled;
    }

    public boolean isHiddenUserCheckEnabled() {
        return hiddenUserCheckEnabled;
    }

    /** Whether a unit's departments are grouped under their unit in the picker (scene 9999, group management). */
    private final boolean unitGroupEnabled = false;
    /** Whether the SaaS (unit account) layer is in this build. */
    private final boolean saasSupported = false;
    /** Whether favourite users show in the picker's favourites folder. */
    private final boolean favoriteCollectEnabled = true;
    /** Whether favourite departments show in the picker's favourites folder. */
    private final boolean favoriteDepartmentEnabled = true;
    /** Whether users deployed across corps are told apart (their own limits in groups and calls). */
    private final boolean crossDeployEnabled = false;
    /** Whether a group's manual member order also applies in the @ members picker (scene 103). */
    private final boolean manualSortInSceneEnabled = true;

    /** Whether the org is served by the large-arch service: the signed-in profile has one. */
    public boolean isLargeArchEnabled() {
        com.tencent.weworklocal.foundation.logic.Profile profile =
                com.tencent.weworklocal.foundation.logic.Application.getInstance().GetProfileManager().GetCurrentProfile();
        return profile != null && profile.getServiceManager().GetLargeArchService() != null;
    }

    public boolean isUnitGroupEnabled() {
        return unitGroupEnabled;
    }

    public boolean isSaasSupported() {
        return saasSupported;
    }

    public boolean isFavoriteCollectEnabled() {
        return favoriteCollectEnabled;
    }

    public boolean isFavoriteDepartmentEnabled() {
        return favoriteDepartmentEnabled;
    }

    public boolean isCrossDeployEnabled() {
        return crossDeployEnabled;
    }

    /** The picker skips the chat-permission check whenever the corp's chat rules are off. */
    public boolean isChatPermissionCheckDisabled() {
        return !chatPermissionEnabled;
    }

    public boolean isManualSortInSceneEnabled() {
        return manualSortInSceneEnabled;
    }

    /** Whether the org holds several units: search rows name the user's unit, and a unit's root may be picked. */
    private final boolean multiUnitMode = false;
    /** Whether the user may pick only the departments the directory allows (ListStateHelper.isDepartmentSelectable). */
    private final boolean departmentPermissionLimited = false;
    /** The deployment: 0 one org; any other mode hides the root departments in the picker. */
    private final int deployMode = 0;

    public boolean isMultiUnitMode() {
        return multiUnitMode;
    }

    public boolean isDepartmentPermissionLimited() {
        return departmentPermissionLimited;
    }

    public int getDeployMode() {
        return deployMode;
    }

    /** Whether the global search always ends its contacts with "more", even with 3 or fewer. */
    private final boolean alwaysShowMoreContacts = false;

    public boolean alwaysShowMoreContacts() {
        return alwaysShowMoreContacts;
    }

    /** Users may turn an app's messages off (the app settings' receive-messages switch). */
    public boolean isReceiveMsgEnabled() {
        return true;
    }

    /** Apps' collected-messages pages: the server serves none. */
    public boolean isCollecMessageEnabled() {
        return false;
    }
}
