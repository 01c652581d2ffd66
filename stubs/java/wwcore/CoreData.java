// Stand-in for the native core's stored state (outside code): the starting data of the core, read
// from the JSON file the system property wework.core.data names.
package wwcore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The JSON data file, mapped by Gson. Every field has a default, so a file may leave any out.
 * <pre>
 * { "corp": { "corpId": 1, "name": "...", "domains": { "ww243ForceOpenMsgAppid": "" } },
 *   "accounts": [ { "account": "zhangsan", "password": "...", "vid": 2, "name": "...", "mobile": "" } ],
 *   "loginAccount": null,
 *   "graySwitches": { "1": false, "2": false } }
 * </pre>
 * loginAccount names the account that is signed in when the core starts (null: nobody);
 * graySwitches maps GraySwtichKeys numbers to their values.
 */
public final class CoreData {

    public Corp corp = new Corp();
    public List<Account> accounts = new ArrayList<>();
    public String loginAccount;
    public Map<String, Boolean> graySwitches = new HashMap<>();

    public static final class Corp {
        public long corpId;
        public String name = "";
        public Domains domains = new Domains();
    }

    public static final class Domains {
        /** Comma-separated app ids whose messages are always opened. */
        public String ww243ForceOpenMsgAppid = "";
    }

    public static final class Account {
        public String account = "";
        public String password = "";
        public long vid;
        public String name = "";
        public String mobile = "";
    }

    /** The listed account with this name, or null. */
    public Account findAccount(String name) {
        if (name == null || accounts == null) {
            return null;
        }
        for (Account a : accounts) {
            if (a != null && name.equals(a.account)) {
                return a;
            }
        }
        return null;
    }
}
