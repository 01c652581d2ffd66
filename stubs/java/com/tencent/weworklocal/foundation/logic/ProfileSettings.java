// Stand-in for the native core's ProfileSettings (outside code): the signed-in user's settings the
// server keeps (star and favourite contacts, favourite departments, approved chat contacts, apps
// with second authentication, the SaaS collect flag); this profile holds a copy that writes through.
package com.tencent.weworklocal.foundation.logic;

import com.tencent.weworklocal.foundation.common.NativeHandleHolder;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import wwcore.Core;

public class ProfileSettings extends NativeHandleHolder {

    /** One user's settings. */
    private static final class Settings {
        final Set<Long> stars = new LinkedHashSet<>();
        final Set<Long> favoriteContacts = new LinkedHashSet<>();
        final Set<Long> favoriteDepartments = new LinkedHashSet<>();
        final Set<Long> approvedChatContacts = new LinkedHashSet<>();
        final Set<Long> secondAuthApps = new LinkedHashSet<>();
        boolean saasCollectConversation;

        void copyFrom(Settings other) {
            replace(stars, other.stars);
            replace(favoriteContacts, other.favoriteContacts);
            replace(favoriteDepartments, other.favoriteDepartments);
            replace(approvedChatContacts, other.approvedChatContacts);
            replace(secondAuthApps, other.secondAuthApps);
            saasCollectConversation = other.saasCollectConversation;
        }

        private static void replace(Set<Long> to, Set<Long> from) {
            to.clear();
            to.addAll(from);
        }
    }

    /** The server's copy, per user vid; it outlives sign-outs. */
    private static final Map<Long, Settings> sServer = new HashMap<>();

    static {
        Core.onReset(() -> {
            synchronized (sServer) {
                sServer.clear();
            }
        });
    }

    private final Settings mLocal = new Settings();

    ProfileSettings(long nativeHandle) {
        mNativeHandle = nativeHandle;
        UpdateFromServer();
    }

    /** The current profile's settings. */
    public static ProfileSettings getService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings();
    }

    private Settings server() {
        Core.ProfileState p = Core.get().lookup(mNativeHandle, Core.ProfileState.class);
        long vid = p.account == null ? 0L : p.account.vid;
        synchronized (sServer) {
            return sServer.computeIfAbsent(vid, k -> new Settings());
        }
    }

    /** Applies a change to the local copy and to the server's. */
    private void write(java.util.function.Consumer<Settings> change) {
        Settings server = server();
        synchronized (sServer) {
            change.accept(server);
        }
        synchronized (this) {
            change.accept(mLocal);
        }
    }

    private static long[] toArray(Set<Long> set) {
        long[] result = new long[set.size()];
        int i = 0;
        for (Long id : set) {
            result[i++] = id;
        }
        return result;
    }

    /** Reads the settings again from the server's copy. */
    public void UpdateFromServer() {
        Settings server = server();
        synchronized (sServer) {
            synchronized (this) {
                mLocal.copyFrom(server);
            }
        }
    }

    public synchronized boolean isContactStar(long vid) {
        return mLocal.stars.contains(vid);
    }

    public void setContactStar(long vid) {
        write(s -> s.stars.add(vid));
    }

    public void setContactUnStar(long vid) {
        write(s -> s.stars.remove(vid));
    }

    /** Replaces the whole star list, in the given order. */
    public void setContactStars(long[] vids) {
        write(s -> {
            s.stars.clear();
            if (vids != null) {
                for (long vid : vids) {
                    s.stars.add(vid);
                }
            }
        });
    }

    /** The starred contacts' vids, in the order they were starred. */
    public synchronized long[] getContactStars() {
        return toArray(mLocal.stars);
    }

    public synchronized boolean isContactFavorite(long vid) {
        return mLocal.favoriteContacts.contains(vid);
    }

    /** The favourite contacts' vids, in the order they were added. */
    public synchronized long[] getFavoriteCollectList() {
        return toArray(mLocal.favoriteContacts);
    }

    public void setContactUnFavorite(long vid) {
        write(s -> s.favoriteContacts.remove(vid));
    }

    public synchronized long[] getFavoriteDepartments() {
        return toArray(mLocal.favoriteDepartments);
    }

    public void setDepartmentFavorite(long departmentId) {
        write(s -> s.favoriteDepartments.add(departmentId));
    }

    public void setDepartmentUnFavorite(long departmentId) {
        write(s -> s.favoriteDepartments.remove(departmentId));
    }

    /** Whether the user's request to chat with this contact was approved. */
    public synchronized boolean isApprovedChatContact(long remoteId) {
        return mLocal.approvedChatContacts.contains(remoteId);
    }

    /** The apps that ask for a second authentication before they open (replaces the list). */
    public void SetAppSecondAuth(long[] appIds) {
        write(s -> {
            s.secondAuthApps.clear();
            if (appIds != null) {
                for (long id : appIds) {
                    s.secondAuthApps.add(id);
                }
            }
        });
    }

    /** Whether the user has collected SaaS conversations (the collect folder shows then). */
    public synchronized boolean hasSaasCollectConversation() {
        return mLocal.saasCollectConversation;
    }

    public void setSaasCollectConversation(boolean has) {
        write(s -> s.saasCollectConversation = has);
    }
}
