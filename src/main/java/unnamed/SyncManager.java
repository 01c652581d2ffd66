package unnamed;

import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.logic.Profile;

/**
 * Starts the conversation sync of the signed-in profile: once after start-up and again when the
 * network comes back. Gray-enabled builds switch it off, leaving sync to the server's push.
 */
public class SyncManager {
    private static final String TAG = "SyncManager";

    private static final SyncManager sInstance = new SyncManager();

    private volatile boolean mEnabled = true;

    private SyncManager() {
    }

    public static SyncManager getInstance() {
        return sInstance;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
        Logger2.i(TAG, "setEnabled: " + enabled);
    }

    /**
     * Skipped when switched off, when no account is signed in, or while a sync is running.
     */
    public void sync(String reason) {
        if (!mEnabled) {
            Logger2.i(TAG, "sync skipped, disabled: " + reason);
            return;
        }
        Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
        if (profile == null || !profile.isLogined()) {
            Logger2.i(TAG, "sync skipped, not logged in: " + reason);
            return;
        }
        ConversationService service = profile.getServiceManager().GetConversationService();
        if (service.GetSyncState() == ConversationService.SYNC_STATE_RUNNING) {
            return;
        }
        Logger2.i(TAG, "sync: " + reason);
        service.Sync();
    }
}
