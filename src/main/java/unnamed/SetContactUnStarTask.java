/*
 * When run, removes the star from the captured user's remote id in the profile settings and then
 * lets the fragment respond to the change.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.weworklocal.foundation.logic.ProfileSettings;
import com.tencent.weworklocal.foundation.model.User;

public class SetContactUnStarTask implements Runnable {
    final ContactListFragment fragment;
    final ProfileSettings settings;
    final User user;

    public SetContactUnStarTask(ContactListFragment fragment, ProfileSettings settings, User user) {
        this.fragment = fragment;
        this.settings = settings;
        this.user = user;
    }

    @Override
    public void run() {
        settings.setContactUnStar(user.getRemoteId());
        // A true return from handleContactUnStarred skips updateData; only a false return triggers
        // the full update.
        if (!fragment.handleContactUnStarred()) {
            fragment.updateData();
        }
    }
}
