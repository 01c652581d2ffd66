// Stand-in for the native core's stored state (outside code): the starting data of the core, read
// from the JSON file the system property wework.core.data names.
package wwcore;

import com.google.gson.JsonObject;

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
 *   "graySwitches": { "1": false, "2": false },
 *   "org": { "departments": [ { "id": 1, "parentId": 0, "name": "...", "order": 0, "unit": false } ],
 *            "users": [ { "vid": 2, "acctid": "zhangsan", "name": "...", "departments": [ 1 ] } ],
 *            "cutPathLimit": 3 },
 *   "fileCheck": { "virus": true, "dlp": true, "onRead": true, "onSend": true, "saas": false,
 *                  "contentTypes": [ 15 ], "virusWords": [ "..." ], "dlpWords": [ "..." ] },
 *   "conversations": [ { "name": "...", "creator": 2, "members": [ 3 ],
 *                        "messages": [ { "sender": 2, "text": "..." },
 *                                      { "sender": 2, "type": 6, "content": { "title": "...", "address": "..." } } ],
 *                        "msgAudit": { "scode": "...", "forceArchived": false, "mainTitle": "...", "subTitle": "...",
 *                                      "desp": "...", "approveButtonWording": "...", "rejectButtonWording": "...",
 *                                      "privacyAgreementWording": "...", "privacyAgreementUrl": "..." } },
 *                      { "name": "...", "app": 10086, "members": [ 2 ], "messages": [ { "sender": 10086, "text": "..." } ] } ],
 *   "sensitiveWords": [ "..." ],
 *   "externalContacts": [ { "vid": 7, "corpId": 9, "corpName": "...", "name": "...", "mobile": "",
 *                           "job": "", "friendOf": [ 2 ], "privacy": false, "groups": [ 1 ] } ],
 *   "apps": [ { "id": 1001, "openId": 1001, "name": "...", "icon": "", "url": "https://...",
 *               "custom": { "type": 1, "items": [ { "key": "...", "value": "3", "url": "https://..." } ] } } ],
 *   "workflow": { "leaveUrl": "https://...", "expenseUrl": "https://...", "extraUrl": "https://...",
 *                 "apps": [ { "eventType": 10018, "name": "...", "createUrl": "", "myapplylistUrl": "" } ],
 *                 "leaves": [ { "applicant": 2, "type": "...", "applyTime": 1, "beginTime": 1, "endTime": 2,
 *                               "duration": "...", "status": 0, "detailUrl": "https://..." } ],
 *                 "expenses": [ { "applicant": 2, "type": "...", "applyTime": 1, "amount": "...", "status": 1 } ] } }
 * </pre>
 * loginAccount names the account that is signed in when the core starts (null: nobody);
 * graySwitches maps GraySwtichKeys numbers to their values; org is the corp's department tree
 * (the department with parentId 0 is the corp root) and its users (an account is linked to the
 * user of the same vid); fileCheck is the corp's file security check; conversations are already
 * on the server when the core starts (members besides the creator; one member makes a single chat;
 * one with an app id is that app's conversation with its members, its remote id the app id and
 * its messages sent by the app;
 * a message is a text, or of another content type with its entity's fields (Chats.ENTITIES: a
 * location, a picture, a file, a link, a red envelope, a user's card, a call record, a group notice,
 * an app's card, a chat record, a document, a picture-and-text card; an extension by its name, e.g.
 * "rICHMESSAGE", a nested entity's bytes as { "type": N, "content": {...} }), with its flag and
 * extra content (a reply: "flag": 512, "extraContent": { "qUOTEMESSAGE": {...} });
 * msgAudit marks one whose messages the corp archives, with the wording of the prompt its members get);
 * sensitiveWords are the corp's words a chat message must not hold;
 * externalContacts are users of other corps (outside contacts), friendOf the users who have added
 * one as their contact; corp.creator is the user who created the corp; workflow holds the approvals
 * (each user sees the leave and expense records of which they are the applicant).
 */
public final class CoreData {

    public Corp corp = new Corp();
    public List<Account> accounts = new ArrayList<>();
    public String loginAccount;
    public Map<String, Boolean> graySwitches = new HashMap<>();
    public Org org = new Org();
    public FileCheck fileCheck = new FileCheck();
    public List<Chat> conversations = new ArrayList<>();
    public List<String> sensitiveWords = new ArrayList<>();
    public List<ExternalContact> externalContacts = new ArrayList<>();
    /** The corp's apps (the workbench lists them). */
    public List<App> apps = new ArrayList<>();
    /** The corp's approvals: its approval apps, the users' leave and expense records. */
    public Workflow workflow = new Workflow();

    /** One app of the corp: its id, the open id its pages go by, its name, icon and home page. */
    public static final class App {
        public long id;
        public long openId;
        public String name = "";
        public String icon = "";
        public String url = "";
        /** What the workbench shows of the app for the user; null: its name only. */
        public AppCustom custom;
    }

    /**
     * The app's own display on the workbench: type 1 key figures (key, value), 2 a picture (image),
     * 3 a list (title); each item opens its url.
     */
    public static final class AppCustom {
        public int type;
        public List<AppCustomItem> items = new ArrayList<>();
    }

    public static final class AppCustomItem {
        public String key = "";
        public String value = "";
        public String title = "";
        public String image = "";
        public String url = "";
    }

    public static final class Chat {
        public String name = "";
        public long creator;
        /** The app whose conversation this is (its id); 0 for a chat of users. */
        public long app;
        public List<Long> members = new ArrayList<>();
        public List<ChatMessage> messages = new ArrayList<>();
        /** Texts a member sent from another device that the server holds until the next sync (pushed at a start). */
        public List<ChatMessage> held = new ArrayList<>();
        /** The corp archives this conversation's messages; null when it does not. */
        public MsgAudit msgAudit;
    }

    /**
     * Message archiving of a conversation: each member is shown the prompt once on entering it and
     * answers agree or disagree; forceArchived archives whatever the answer.
     */
    public static final class MsgAudit {
        /** The key the prompt's wording is asked for with. */
        public String scode = "";
        public boolean forceArchived;
        public String mainTitle = "";
        public String subTitle = "";
        public String desp = "";
        public String approveButtonWording = "";
        public String rejectButtonWording = "";
        public String privacyAgreementWording = "";
        public String privacyAgreementUrl = "";
    }

    /**
     * A message of a data file conversation: a text, or a message of another content type whose
     * entity (the protobuf message the type carries) is given by its fields; texts of byte fields
     * are written as strings.
     */
    public static final class ChatMessage {
        public long sender;
        public String text = "";
        public Integer type;
        public JsonObject content;
        /** The message's flags (512: a quoting reply) and its extra content (a WwMessage.ExtraContent: the quote). */
        public int flag;
        public JsonObject extraContent;
        /** A voice message's (type 16) text, as the speech recognition makes it out. */
        public String voiceText = "";
    }

    public static final class Corp {
        public long corpId;
        public String name = "";
        public Domains domains = new Domains();
        /** The vid of the user who created the corp. */
        public long creator;
    }

    /** The approvals: the pages of the leave and expense forms, the approval apps, the records. */
    public static final class Workflow {
        public String leaveUrl = "";
        public String expenseUrl = "";
        /** The page where an admin adds an approval app. */
        public String extraUrl = "";
        public List<WorkflowApp> apps = new ArrayList<>();
        public List<WorkflowRecord> leaves = new ArrayList<>();
        public List<WorkflowRecord> expenses = new ArrayList<>();
    }

    public static final class WorkflowApp {
        /** 1 leave, 2 expense, 101.. other; 10018 and 10019 are the built-in leave and expense entries. */
        public int eventType;
        public String name = "";
        public String createUrl = "";
        public String myapplylistUrl = "";
    }

    /** A leave (type, begin, end, duration) or expense (type, amount) record of the applicant. */
    public static final class WorkflowRecord {
        public long applicant;
        public String type = "";
        public long applyTime;
        public long beginTime;
        public long endTime;
        public String duration = "";
        public String amount = "";
        /** 0 pending, 1 approved, 2 rejected. */
        public int status;
        public String detailUrl = "";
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

    /** The department tree and its users. */
    public static final class Org {
        public List<Dept> departments = new ArrayList<>();
        public List<OrgUser> users = new ArrayList<>();
        /** How many departments a cut path keeps at most when the caller asks for the limit. */
        public int cutPathLimit = 3;
    }

    public static final class Dept {
        public long id;
        /** 0 for the corp root. */
        public long parentId;
        public String name = "";
        /** Place among its siblings (ascending). */
        public int order;
        /** A unit (单位): a department that stands as an organisation of its own in unit mode. */
        public boolean unit;
    }

    public static final class OrgUser {
        public long vid;
        /** The user's account id in the corp (zhangsan, ...). */
        public String acctid = "";
        public String name = "";
        public String englishName = "";
        public String mobile = "";
        public String mail = "";
        /** 1 male, 2 female, 0 unknown. */
        public int gender;
        public String job = "";
        /** The departments the user belongs to; the first is the main one unless mainDepartment says otherwise. */
        public List<Long> departments = new ArrayList<>();
        public long mainDepartment;
        /** Hidden from the contact lists of other users. */
        public boolean hidden;
        /** The user's department path is not shown. */
        public boolean deptHidden;
        /** Place among the members of a department (ascending). */
        public int order;
        /** An admin of the corp: may add, rename and delete departments. */
        public boolean admin;
    }

    /** A user of another corp (an outside contact). */
    public static final class ExternalContact {
        public long vid;
        public long corpId;
        public String corpName = "";
        public String name = "";
        public String mobile = "";
        public String job = "";
        /** The users (vids) who have added this contact. */
        public List<Long> friendOf = new ArrayList<>();
        /** Refuses friend requests (privacy). */
        public boolean privacy;
        /** The customer groups (分组) of the corp the contact is in (ExternalContactGroupSearchActivity's key_group_id). */
        public List<Long> groups = new ArrayList<>();
    }

    /** The corp's file security check (virus scan and data-leak prevention). */
    public static final class FileCheck {
        /** The virus scan is on (check type bit 1). */
        public boolean virus;
        /** Data-leak prevention is on (check type bit 2). */
        public boolean dlp;
        /** Files are checked before they are opened or received. */
        public boolean onRead = true;
        /** Files are checked before they are sent or forwarded. */
        public boolean onSend = true;
        /** Files of SaaS (interconnected) conversations are checked too. */
        public boolean saas;
        /** Message content types that carry a file to check. */
        public List<Integer> contentTypes = new ArrayList<>();
        /** A file whose content holds one of these byte strings (UTF-8) is infected: forbidden. */
        public List<String> virusWords = new ArrayList<>();
        /** A file whose name or content holds one of these words leaks data: doubtful. */
        public List<String> dlpWords = new ArrayList<>();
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
