package unnamed;

/**
 * The chat features' settings, held by AppContext.featureConfig.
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
}
