/*
 * Logs each change to the corp group root list and forwards it to
 * ContactListFragment.onCorpGroupRootListChanged. The captured fragment is the observer's only
 * state.
 */
package unnamed;

import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.weworklocal.foundation.observer.IGroupCorpServiceObserverObserver;

public class GroupCorpServiceObserver implements IGroupCorpServiceObserverObserver {
    final ContactListFragment fragment;

    public GroupCorpServiceObserver(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnCorpGroupRootListChanged() {
        Logger.d("ContactListFragment", "mGroupCorpServiceObserver --> OnCorpGroupRootListChanged()");
        ContactListFragment.onCorpGroupRootListChanged(fragment);
    }
}
