// Stand-in for the native core's outside contacts and the server's friend requests (outside code):
// the users of other corps of the data file (externalContacts), who has added them, and the
// requests sent, kept in memory (emptied by Core.reset).
package wwcore;

import com.tencent.weworklocal.foundation.logic.ContactService;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwUser;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

public final class ExternalContacts {

    /** "viewer:vid" of the requests sent. */
    private static final Set<String> sRequests = new HashSet<>();

    static {
        Core.onReset(() -> {
            synchronized (ExternalContacts.class) {
                sRequests.clear();
            }
        });
    }

    private ExternalContacts() {
    }

    /** The outside contact of that vid, or null. */
    public static CoreData.ExternalContact find(long vid) {
        for (CoreData.ExternalContact c : Core.get().data().externalContacts) {
            if (c.vid == vid) {
                return c;
            }
        }
        return null;
    }

    public static User user(CoreData.ExternalContact c) {
        WwUser.User info = new WwUser.User();
        info.remoteId = c.vid;
        info.corpid = c.corpId;
        info.corpName = (c.corpName == null ? "" : c.corpName).getBytes(StandardCharsets.UTF_8);
        info.name = c.name == null ? "" : c.name;
        info.mobile = c.mobile == null ? "" : c.mobile;
        info.job = c.job == null ? "" : c.job;
        info.isValid = true;
        return new User(info);
    }

    public static synchronized int relation(long viewer, long vid) {
        CoreData.ExternalContact c = find(vid);
        if (c == null || viewer == 0L) {
            return ContactService.RELATION_NONE;
        }
        if (c.friendOf.contains(viewer)) {
            return ContactService.RELATION_FRIEND;
        }
        return sRequests.contains(viewer + ":" + vid) ? ContactService.RELATION_REQUESTED : ContactService.RELATION_NONE;
    }

    /** Sends the viewer's friend request; false when the contact refuses requests (privacy). */
    public static synchronized boolean request(long viewer, long vid) {
        CoreData.ExternalContact c = find(vid);
        if (c == null || c.privacy) {
            return false;
        }
        sRequests.add(viewer + ":" + vid);
        return true;
    }

    /** The viewer's friend requests the outside contacts have not answered yet. */
    public static synchronized int pending(long viewer) {
        int count = 0;
        for (CoreData.ExternalContact c : Core.get().data().externalContacts) {
            if (relation(viewer, c.vid) == ContactService.RELATION_REQUESTED) {
                count++;
            }
        }
        return count;
    }
}
