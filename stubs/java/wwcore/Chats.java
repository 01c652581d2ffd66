// Stand-in for the native core's message store and the company's message server (outside code):
// the conversations of the corp, their members and messages, and each user's own view of them
// (pinned, muted, hidden, unread, draft, collected), all in memory.
package wwcore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.Extension;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.msg.model.RichTextMessageItem;
import com.tencent.weworklocal.foundation.model.pb.WwLocalRichMesage;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.tencent.weworklocal.foundation.model.pb.WwPvmerge;
import com.tencent.weworklocal.foundation.model.pb.WwRedenvelopes;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * One store for the whole corp, as the server keeps it: a message sent by one user is in the
 * history of every member. Every query takes the vid of the user asking and answers from that
 * user's view. Methods return an error code (OK or ERR_*) or the data asked for; they never throw
 * for unknown ids.
 */
public final class Chats {

    /** Conversation types: a one-to-one chat, a group chat and an app's conversation (its remote id is the app's id). */
    public static final int TYPE_SINGLE = 0;
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_APP = 3;

    /** A text message: its content is the UTF-8 text. */
    public static final int CONTENT_TEXT = 0;

    /** The entity each content type of a data file message carries. */
    private static final Map<Integer, Class<? extends MessageNano>> ENTITIES = new HashMap<>();
    static {
        ENTITIES.put(4, WwRichmessage.ForwardMessages.class);
        ENTITIES.put(5, WwRichmessage.VideoMessage.class);
        ENTITIES.put(6, WwRichmessage.LocationMessage.class);
        ENTITIES.put(7, WwRichmessage.FileMessage.class);
        ENTITIES.put(8, WwRichmessage.FileMessage.class);
        ENTITIES.put(13, WwRichmessage.LinkMessage.class);
        ENTITIES.put(16, WwRichmessage.FileMessage.class);
        ENTITIES.put(26, WwRedenvelopes.HongBaoMsgContent.class);
        ENTITIES.put(29, WwRichmessage.EmotionMessage.class);
        ENTITIES.put(41, WwRichmessage.PersonalCard.class);
        ENTITIES.put(54, WwPvmerge.PVMergeSingleConvMsg.class);
        ENTITIES.put(87, WwRichmessage.LinkMessage.class);
        for (int notice : new int[]{1002, 1006, 1007, 1008, 1009}) {
            ENTITIES.put(notice, WwRichmessage.RoomTipsList.class);
        }
        ENTITIES.put(1100, WwLocalRichMesage.TemplateCard.class);
        ENTITIES.put(1101, WwRichmessage.RichMessage.class);
    }

    /**
     * Reads an extendable entity's extensions too: a key naming an extension of the entity's proto
     * file (e.g. "rICHMESSAGE" for WwRichmessage.rICHMESSAGE) holds the extension's fields.
     */
    private static final TypeAdapterFactory EXTENSIONS = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<?> file = type.getRawType().getEnclosingClass();
            if (file == null || !ExtendableMessageNano.class.isAssignableFrom(type.getRawType())) {
                return null;
            }
            TypeAdapter<T> fields = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    fields.write(out, value);
                }

                @Override
                @SuppressWarnings({"unchecked", "rawtypes"})
                public T read(JsonReader in) throws IOException {
                    JsonObject json = gson.getAdapter(JsonObject.class).read(in);
                    T entity = fields.fromJsonTree(json);
                    for (Field f : file.getFields()) {
                        if (f.getType() == Extension.class && json.has(f.getName())) {
                            Type value = ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[1];
                            try {
                                ((ExtendableMessageNano) entity).setExtension((Extension) f.get(null),
                                        gson.fromJson(json.get(f.getName()), value));
                            } catch (IllegalAccessException e) {
                                throw new JsonParseException(e);
                            }
                        }
                    }
                    return entity;
                }
            };
        }
    };

    /**
     * Reads an entity's byte fields from strings (UTF-8), or from a serialized entity given as a
     * data file message ({"type": N, "content": {...}}), and its extensions.
     */
    private static final Gson ENTITY_GSON = new GsonBuilder()
            .registerTypeAdapter(byte[].class, (JsonDeserializer<byte[]>) (json, type, context) -> json.isJsonObject()
                    ? entityContent(json.getAsJsonObject().get("type").getAsInt(), json.getAsJsonObject().getAsJsonObject("content"))
                    : json.getAsString().getBytes(StandardCharsets.UTF_8))
            .registerTypeAdapterFactory(EXTENSIONS)
            .create();

    /** Message states. */
    public static final int STATE_SENT = 2;
    public static final int STATE_REVOKED = 4;

    public static final int OK = 0;
    /** Nobody is signed in. */
    public static final int ERR_NOT_LOGIN = 1;
    /** No such conversation, or the user is not (or no longer) a member of it. */
    public static final int ERR_NO_CONVERSATION = 2;
    /** No such message in the conversation. */
    public static final int ERR_NO_MESSAGE = 3;
    /** Only the sender may revoke a message. */
    public static final int ERR_NOT_SENDER = 4;
    /** The message is older than the revoke window. */
    public static final int ERR_REVOKE_EXPIRED = 5;
    /** Only the owner (or, where allowed, an admin) may do this. */
    public static final int ERR_NOT_OWNER = 6;
    /** An argument is missing or makes no sense (empty name, no users, ...). */
    public static final int ERR_BAD_ARGUMENT = 7;
    /** A user that is not in the corp. */
    public static final int ERR_NO_USER = 8;
    /** The core cannot do this here (e.g. speech recognition). */
    public static final int ERR_UNSUPPORTED = 9;
    /** The app refused the message before it went out (onBeforeNet answered 1). */
    public static final int ERR_REFUSED = 10;
    /** Only the group's owner and admins may send: everyone else is muted (the app's code 27). */
    public static final int ERR_FORBIDDEN_ALL = 27;
    /** The sender is muted in the group (the app's code 28). */
    public static final int ERR_FORBIDDEN_PERSON = 28;

    /** A sender may revoke a message for 24 hours after sending it. */
    public static final long REVOKE_WINDOW_SECONDS = 24 * 3600;

    /** How many messages one history page holds at most. */
    public static final int PAGE_SIZE = 20;

    /** How many recent searches are kept per user. */
    public static final int RECENT_SEARCH_LIMIT = 10;

    private static Chats sInstance;

    /**
     * The ids the next Chats starts from: after Core.reset ids keep counting, as a server's do, so
     * what the app keeps by id (its caches outlive a test, as the core does) never takes a new
     * conversation or message for an old one.
     */
    private static long sFirstConvId = 1;
    private static long sFirstMsgId = 1;

    static {
        Core.onReset(() -> {
            synchronized (Chats.class) {
                if (sInstance != null) {
                    synchronized (sInstance) {
                        sFirstConvId = sInstance.mNextConvId;
                        sFirstMsgId = sInstance.mNextMsgId;
                    }
                }
                sInstance = null;
            }
        });
    }

    public static synchronized Chats get() {
        if (sInstance == null) {
            sInstance = new Chats();
            sInstance.seed(Core.get().data().conversations);
        }
        return sInstance;
    }

    private final Map<Long, Conv> mConvs = new HashMap<>();
    private final Map<Long, Msg> mMsgs = new HashMap<>();
    private final Map<Long, List<Long>> mRecentSearch = new HashMap<>();
    private long mNextConvId = sFirstConvId;
    private long mNextMsgId = sFirstMsgId;

    private Chats() {
    }

    /** The data file's conversations, with their messages in order. */
    private void seed(List<CoreData.Chat> chats) {
        for (CoreData.Chat chat : chats) {
            Conv c = chat.app != 0L ? createApp(chat.app, chat.name, chat.members)
                    : create(chat.creator, chat.name, new ArrayList<>(chat.members));
            c.msgAudit = chat.msgAudit;
            for (CoreData.ChatMessage m : chat.messages) {
                Msg sent = m.type != null ? send(c, m.sender, m.type, entityContent(m.type, m.content), null)
                        : send(c, m.sender, CONTENT_TEXT, RichTextMessageItem.toContent(m.text), null);
                sent.flag = m.flag;
                sent.voiceText = m.voiceText;
                if (m.extraContent != null) {
                    sent.extraContent = MessageNano.toByteArray(ENTITY_GSON.fromJson(m.extraContent, WwMessage.ExtraContent.class));
                }
            }
            for (CoreData.ChatMessage m : chat.held) {
                serverPost(c.id, m.sender, m.text);
            }
        }
    }

    /** Now in seconds. */
    public long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- model ----

    /** A user's own view of a conversation. */
    public static final class Seat {
        public boolean top;
        public boolean shield;
        /** Muted until this time (seconds); 0 for muted without end. */
        public long shieldUntil;
        public boolean hidden;
        public int unread;
        public boolean collected;
        public boolean savedToContacts;
        public boolean opened = true;
        public boolean entered;
        public int hot;
        public String nickName = "";
        public Msg draft;
        public final Set<Long> deleted = new LinkedHashSet<>();
        public final Map<Long, Long> alerts = new HashMap<>();
        public final Set<Long> handled = new LinkedHashSet<>();
        /** The answer to the archiving prompt: 0 none yet, 1 agreed, 2 disagreed. */
        public int msgAuditStatus;
        /** The archiving prompt was answered or closed: it is not shown again. */
        public boolean msgAuditPopupDone;
    }

    public static final class Conv {
        public final long id;
        public final long remoteId;
        public final int type;
        public String name = "";
        public long creator;
        public long owner;
        public final long createTime;
        public final Set<Long> members = new LinkedHashSet<>();
        public final Set<Long> admins = new LinkedHashSet<>();
        public final Set<Long> pending = new LinkedHashSet<>();
        public final List<Msg> messages = new ArrayList<>();
        public final Map<Long, Seat> seats = new HashMap<>();
        public boolean confirmAddMember;
        public boolean manualSort;
        public boolean dismissed;
        public boolean qrCodeEnabled = true;
        public String qrCodeKey = "";
        public long topMessageId;
        /** Who pinned the top message. */
        public long topMessageBy;
        public String notice = "";
        public long roomNewFlag;
        public final Map<Integer, Integer> flags = new HashMap<>();
        public byte[] customInfo = new byte[0];
        /** The corp archives the messages; null when it does not. */
        public CoreData.MsgAudit msgAudit;
        /** All but the owner and the admins are muted. */
        public boolean forbidAll;
        /** Members muted in the group. */
        public final Set<Long> forbidden = new LinkedHashSet<>();

        Conv(long id, int type, long createTime) {
            this(id, 0x100000000L + id, type, createTime);
        }

        Conv(long id, long remoteId, int type, long createTime) {
            this.id = id;
            this.remoteId = remoteId;
            this.type = type;
            this.createTime = createTime;
        }

        public Seat seat(long vid) {
            return seats.computeIfAbsent(vid, k -> new Seat());
        }

        /** The newest message not revoked away from nobody (revoked ones still count), notices of one device aside. */
        public Msg last() {
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).localTo == 0L) {
                    return messages.get(i);
                }
            }
            return null;
        }

        public long lastActive() {
            Msg last = last();
            return last == null ? createTime : last.sendTime;
        }
    }

    public static final class Msg {
        public final long id;
        public final long remoteId;
        public final long convId;
        public final long sender;
        public final int contentType;
        public byte[] content;
        public final long sendTime;
        public int state = STATE_SENT;
        public byte[] extras = new byte[0];
        public String appInfo = "";
        /** The sender's flags (e.g. 512 a quoting reply) and extra content (the quote), kept as sent. */
        public int flag;
        public byte[] extraContent = new byte[0];
        public boolean voiceTextShown;
        /** What the speech recognition makes of a voice message ("": nothing). */
        public String voiceText = "";
        /** The only user who sees a notice stored on one device (0: a message everyone sees). */
        public long localTo;

        public Msg(long id, long convId, long sender, int contentType, byte[] content, long sendTime) {
            this.id = id;
            this.remoteId = 0x200000000L + id;
            this.convId = convId;
            this.sender = sender;
            this.contentType = contentType;
            this.content = content == null ? new byte[0] : content;
            this.sendTime = sendTime;
        }

        public boolean isRevoked() {
            return state == STATE_REVOKED;
        }

        /** The text of a text message; "" for other kinds and revoked messages. */
        public String text() {
            return contentType == CONTENT_TEXT && !isRevoked() ? RichTextMessageItem.textOf(content) : "";
        }
    }

    /** The entity of a data file message of that content type, serialized. */
    private static byte[] entityContent(int contentType, JsonObject fields) {
        Class<? extends MessageNano> entity = ENTITIES.get(contentType);
        if (entity == null) {
            throw new JsonParseException("no entity for content type " + contentType);
        }
        return MessageNano.toByteArray(ENTITY_GSON.fromJson(fields, entity));
    }

    // ---- conversations ----

    /** The conversation of a message, whoever asks. */
    public synchronized Conv byId(long id) {
        return mConvs.get(id);
    }

    /** The conversation by local or remote id, as the user sees it; null if the user is not in it. */
    public synchronized Conv conv(long vid, long id) {
        Conv c = mConvs.get(id);
        if (c == null) {
            for (Conv each : mConvs.values()) {
                if (each.remoteId == id) {
                    c = each;
                    break;
                }
            }
        }
        return c != null && !c.dismissed && c.members.contains(vid) ? c : null;
    }

    /**
     * Creates a conversation of the creator with the users. One other user gives a single chat,
     * which is found again rather than made twice; more give a group, owned by the creator.
     */
    public synchronized Conv create(long creator, String name, List<Long> users) {
        Set<Long> members = new LinkedHashSet<>();
        members.add(creator);
        members.addAll(users);
        if (members.size() == 2 && (name == null || name.isEmpty())) {
            long other = 0L;
            for (Long m : members) {
                if (m != creator) {
                    other = m;
                }
            }
            for (Conv c : mConvs.values()) {
                if (c.type == TYPE_SINGLE && !c.dismissed && c.members.contains(creator) && c.members.contains(other)) {
                    c.seat(creator).hidden = false;
                    return c;
                }
            }
        }
        Conv c = new Conv(mNextConvId++, members.size() == 2 && (name == null || name.isEmpty())
                ? TYPE_SINGLE : TYPE_GROUP, now());
        c.name = name == null ? "" : name;
        c.creator = creator;
        c.owner = creator;
        c.members.addAll(members);
        mConvs.put(c.id, c);
        return c;
    }

    /** The conversation of the app (of that id) with its users: the app's messages come to them in it. */
    public synchronized Conv createApp(long appId, String name, List<Long> users) {
        Conv c = new Conv(mNextConvId++, appId, TYPE_APP, now());
        c.name = name == null ? "" : name;
        c.members.addAll(users);
        mConvs.put(c.id, c);
        return c;
    }

    /** The user's conversations: pinned first, then the most recently active; hidden ones left out. */
    public synchronized List<Conv> list(long vid) {
        List<Conv> list = new ArrayList<>();
        for (Conv c : mConvs.values()) {
            if (!c.dismissed && c.members.contains(vid) && !c.seat(vid).hidden) {
                list.add(c);
            }
        }
        list.sort(Comparator.<Conv>comparingInt(c -> c.seat(vid).top ? 0 : 1)
                .thenComparing(Comparator.comparingLong(Conv::lastActive).reversed())
                .thenComparing(Comparator.comparingLong((Conv c) -> c.id).reversed()));
        return list;
    }

    /** The user's collected conversations, in list order. */
    public synchronized List<Conv> collected(long vid) {
        List<Conv> list = new ArrayList<>();
        for (Conv c : list(vid)) {
            if (c.seat(vid).collected) {
                list.add(c);
            }
        }
        return list;
    }

    /** Adds users (corp members not yet in it) to a group; returns the ones added. */
    public synchronized List<Long> addMembers(Conv c, List<Long> users) {
        List<Long> added = new ArrayList<>();
        for (Long u : users) {
            if (u != null && c.members.add(u)) {
                added.add(u);
                c.pending.remove(u);
            }
        }
        return added;
    }

    /** Removes members; the owner cannot be removed. Returns the ones removed. */
    public synchronized List<Long> removeMembers(Conv c, List<Long> users) {
        List<Long> removed = new ArrayList<>();
        for (Long u : users) {
            if (u != null && u != c.owner && c.members.remove(u)) {
                c.admins.remove(u);
                removed.add(u);
            }
        }
        return removed;
    }

    /** The user leaves; an owner leaving hands the group to the next member. */
    public synchronized void exit(Conv c, long vid) {
        c.members.remove(vid);
        c.admins.remove(vid);
        if (c.owner == vid) {
            c.owner = c.members.isEmpty() ? 0L : c.members.iterator().next();
        }
        if (c.members.isEmpty()) {
            c.dismissed = true;
        }
    }

    // ---- messages ----

    /** Stores a message from the sender; every other member gets it as unread and sees the conversation again. */
    public synchronized Msg send(Conv c, long sender, int contentType, byte[] content, byte[] extras) {
        Msg m = new Msg(mNextMsgId++, c.id, sender, contentType, content, now());
        if (extras != null) {
            m.extras = extras;
        }
        c.messages.add(m);
        mMsgs.put(m.id, m);
        // The server checks a sent file (its name, and its content where the file is at hand).
        if (ENTITIES.get(contentType) == WwRichmessage.FileMessage.class) {
            FileCheckNatives.checkSentFile(m.id, contentType, content);
        }
        for (Long member : c.members) {
            Seat seat = c.seat(member);
            seat.hidden = false;
            if (member != sender) {
                seat.unread++;
            } else {
                seat.draft = null;
            }
        }
        return m;
    }

    /** Stores a notice that only the user sees: sent by nobody, unread by nobody. */
    public synchronized Msg addLocal(Conv c, long vid, int contentType, byte[] content) {
        Msg m = new Msg(mNextMsgId++, c.id, 0L, contentType, content, now());
        m.localTo = vid;
        c.messages.add(m);
        mMsgs.put(m.id, m);
        return m;
    }

    /** Texts the server holds for a conversation's members until their next sync: conversation, sender, text. */
    private final List<Object[]> mServerQueue = new ArrayList<>();

    /** Another member sends a text through the server (as from another device): members get it at their next sync. */
    public synchronized void serverPost(long convId, long sender, String text) {
        mServerQueue.add(new Object[] {convId, sender, text});
    }

    /** The pushes of the texts the server holds, as a phone is told of them: "sender's name：text". */
    public synchronized List<String> heldPushes() {
        List<String> pushes = new ArrayList<>();
        for (Object[] held : mServerQueue) {
            CoreData.OrgUser sender = Core.get().org().user((Long) held[1]);
            pushes.add((sender == null ? "" : sender.name) + "：" + held[2]);
        }
        return pushes;
    }

    /** A sync: the messages the server holds are stored in their conversations. */
    public synchronized void syncFromServer() {
        for (Object[] pending : mServerQueue) {
            send(byId((Long) pending[0]), (Long) pending[1], CONTENT_TEXT, RichTextMessageItem.toContent((String) pending[2]), null);
        }
        mServerQueue.clear();
    }

    /** A message by local or remote id. */
    public synchronized Msg msg(long id) {
        Msg m = mMsgs.get(id);
        if (m == null) {
            for (Msg each : mMsgs.values()) {
                if (each.remoteId == id) {
                    return each;
                }
            }
        }
        return m;
    }

    /** The messages the user sees in the conversation (not deleted by the user), oldest first. */
    public synchronized List<Msg> visible(Conv c, long vid) {
        List<Msg> list = new ArrayList<>();
        Seat seat = c.seat(vid);
        for (Msg m : c.messages) {
            if (!seat.deleted.contains(m.id) && (m.localTo == 0L || m.localTo == vid)) {
                list.add(m);
            }
        }
        return list;
    }

    /** 0 when the user may send in the conversation, else the code of why not (muted). */
    public synchronized int sendRefusal(Conv c, long vid) {
        if (c.forbidden.contains(vid)) {
            return ERR_FORBIDDEN_PERSON;
        }
        return c.forbidAll && vid != c.owner && !c.admins.contains(vid) ? ERR_FORBIDDEN_ALL : 0;
    }

    /** Up to PAGE_SIZE messages older than the anchor (all when anchor is 0), oldest first. */
    public synchronized List<Msg> history(Conv c, long vid, long anchorId) {
        List<Msg> all = visible(c, vid);
        int end = all.size();
        if (anchorId != 0L) {
            end = 0;
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).id < anchorId) {
                    end = i + 1;
                }
            }
        }
        return new ArrayList<>(all.subList(Math.max(0, end - PAGE_SIZE), end));
    }

    /** The messages newer than the anchor, oldest first. */
    public synchronized List<Msg> newer(Conv c, long vid, long anchorId) {
        List<Msg> list = new ArrayList<>();
        for (Msg m : visible(c, vid)) {
            if (m.id > anchorId) {
                list.add(m);
            }
        }
        return list;
    }

    /** Revokes the sender's own message within the window: its content is dropped for everyone. */
    public synchronized int revoke(long vid, Msg m) {
        if (m == null) {
            return ERR_NO_MESSAGE;
        }
        if (m.sender != vid) {
            return ERR_NOT_SENDER;
        }
        if (now() - m.sendTime > REVOKE_WINDOW_SECONDS) {
            return ERR_REVOKE_EXPIRED;
        }
        m.state = STATE_REVOKED;
        m.content = new byte[0];
        Conv c = mConvs.get(m.convId);
        if (c != null && c.topMessageId == m.id) {
            c.topMessageId = 0L;
        }
        return OK;
    }

    // ---- search ----

    /** Whether the text holds the key, ignoring case; an empty key matches nothing. */
    public static boolean matches(String text, String key) {
        if (text == null || key == null || key.trim().isEmpty()) {
            return false;
        }
        return text.toLowerCase(Locale.ROOT).contains(key.trim().toLowerCase(Locale.ROOT));
    }

    /** The user's conversations whose name, or a member's name, holds the key. */
    public synchronized List<Conv> searchConversations(long vid, String key, Org org) {
        List<Conv> found = new ArrayList<>();
        for (Conv c : list(vid)) {
            boolean hit = matches(c.name, key);
            for (Long m : c.members) {
                CoreData.OrgUser u = org.user(m);
                if (!hit && m != vid && u != null && (matches(u.name, key) || matches(u.acctid, key))) {
                    hit = true;
                }
            }
            if (hit) {
                found.add(c);
            }
        }
        return found;
    }

    /** Text messages holding the key, newest first; in one conversation, or in all of the user's when c is null. */
    public synchronized List<Msg> searchMessages(long vid, Conv c, String key) {
        List<Msg> found = new ArrayList<>();
        List<Conv> scope = c == null ? list(vid) : Collections.singletonList(c);
        for (Conv each : scope) {
            for (Msg m : visible(each, vid)) {
                if (matches(m.text(), key)) {
                    found.add(m);
                }
            }
        }
        found.sort(Comparator.comparingLong((Msg m) -> m.id).reversed());
        return found;
    }

    public synchronized void recordRecentSearch(long vid, Conv c) {
        List<Long> recent = mRecentSearch.computeIfAbsent(vid, k -> new ArrayList<>());
        recent.remove(c.id);
        recent.add(0, c.id);
        while (recent.size() > RECENT_SEARCH_LIMIT) {
            recent.remove(recent.size() - 1);
        }
    }

    public synchronized List<Conv> recentSearches(long vid) {
        List<Conv> list = new ArrayList<>();
        for (Long id : mRecentSearch.getOrDefault(vid, Collections.emptyList())) {
            Conv c = conv(vid, id);
            if (c != null) {
                list.add(c);
            }
        }
        return list;
    }

    /** The members as a list, for models. */
    public static long[] ids(Set<Long> set) {
        long[] ids = new long[set.size()];
        int i = 0;
        for (Long id : set) {
            ids[i++] = id;
        }
        return ids;
    }

    public static List<Long> list(long[] ids) {
        List<Long> list = new ArrayList<>();
        if (ids != null) {
            for (long id : ids) {
                list.add(id);
            }
        }
        return list;
    }
}
