/*
 * Holds a lookup table indexed by ChatPermissionCheckResult ordinal, filled once in the static
 * initializer.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactManager;

// Maps ChatPermissionCheckResult constants to the case indexes of a switch on them.
class ChatPermissionSwitchMap {
    static final int[] $SwitchMap$com$tencent$wework$contact$model$ContactManager$ChatPermissionCheckResult = new int[ContactManager.ChatPermissionCheckResult.values().length];

    static {
        // Each assignment is guarded on its own, so a constant missing from the enum at runtime
        // makes only its own entry fail. Unfilled slots keep 0.
        try {
            $SwitchMap$com$tencent$wework$contact$model$ContactManager$ChatPermissionCheckResult[ContactManager.ChatPermissionCheckResult.RequestChatApply.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$wework$contact$model$ContactManager$ChatPermissionCheckResult[ContactManager.ChatPermissionCheckResult.Deny.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
