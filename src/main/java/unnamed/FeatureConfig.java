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
}
