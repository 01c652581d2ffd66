// Stand-in for the native core (outside code): its in-memory state — the data file's corp and
// accounts, who is signed in, the profiles, the global settings, local-encryption paths — and the
// handle table that ties the Java wrappers' mNativeHandle values to that state.
package wwcore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Core {

    private static final String TAG = "wwcore";

    /** System property naming the JSON data file (a file path). */
    public static final String DATA_PROPERTY = "wework.core.data";

    /** Class-path resource read when the property is not set (stubs/data on the class path). */
    public static final String DEFAULT_RESOURCE = "wework_core.json";

    private static Core sInstance;

    /** What reset() empties besides the core's own state: the stores kept in other classes. */
    private static final List<Runnable> sResets = new CopyOnWriteArrayList<>();

    public static synchronized Core get() {
        if (sInstance == null) {
            sInstance = new Core();
        }
        return sInstance;
    }

    private final Map<Long, Object> mHandles = new HashMap<>();
    private long mNextHandle = 1;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private CoreData mData;
    private Org mOrg;
    private Context mContext;
    private boolean mInitialized;
    private boolean mDepartmentNewMode;
    private ProfileState mCurrentProfile;
    private final LocalEncryptState mLocalEncrypt = new LocalEncryptState();
    private final FileCheckNatives.Store mFileChecks = new FileCheckNatives.Store();
    private final LoginConfigNatives.State mLoginConfig = new LoginConfigNatives.State();

    private Core() {
    }

    /** Has the task run at each reset: a store of the core's kept in another class empties itself. */
    public static void onReset(Runnable task) {
        sResets.add(task);
    }

    /**
     * Puts the core back as a new process finds it (each test starts so): the data file is read
     * again on first use, nobody is signed in until initialize or signIn, the file checks, login
     * info and local-encryption paths are dropped, and the stores registered with onReset are
     * emptied. The handles given out stay valid, and ids keep counting.
     */
    public static void reset() {
        Core core;
        synchronized (Core.class) {
            core = sInstance;
        }
        if (core != null) {
            synchronized (core) {
                core.mData = null;
                core.mOrg = null;
                core.mContext = null;
                core.mInitialized = false;
                core.mDepartmentNewMode = false;
                core.mCurrentProfile = null;
            }
            core.mFileChecks.clear();
            core.mLoginConfig.clear();
            synchronized (core.mLocalEncrypt) {
                core.mLocalEncrypt.encryptRoot = null;
                core.mLocalEncrypt.decryptRoot = null;
                core.mLocalEncrypt.plainRoot = null;
                core.mLocalEncrypt.keyPath = null;
            }
        }
        for (Runnable task : sResets) {
            task.run();
        }
    }

    // ---- handles ----

    /** Gives the object a fresh handle; one object may hold several (one per wrapper). */
    public synchronized long register(Object state) {
        long handle = mNextHandle++;
        mHandles.put(handle, state);
        return handle;
    }

    /** The state behind a handle; a stale or foreign handle is a programming error. */
    public synchronized <T> T lookup(long handle, Class<T> type) {
        Object state = mHandles.get(handle);
        if (!type.isInstance(state)) {
            throw new IllegalStateException("no " + type.getSimpleName() + " for native handle " + handle);
        }
        return type.cast(state);
    }

    // ---- start ----

    /**
     * Reads the data file and signs in its loginAccount, if any. Later calls only update the
     * context, except from another application (the app started again, as in a new process):
     * then the sign-in starts again from the data file.
     */
    public synchronized void initialize(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        boolean restarted = mContext != null && app != null && app != mContext;
        mContext = app;
        if (mInitialized && !restarted) {
            return;
        }
        mInitialized = true;
        CoreData data = data();
        CoreData.Account account = data.findAccount(data.loginAccount);
        if (data.loginAccount != null && account == null) {
            Log.w(TAG, "loginAccount " + data.loginAccount + " is not among the accounts; nobody is signed in");
        }
        mCurrentProfile = new ProfileState(account, corpId(data));
        Log.i(TAG, "initialized, corp: " + (data.corp == null ? null : data.corp.name)
                + ", accounts: " + (data.accounts == null ? 0 : data.accounts.size())
                + ", signed in: " + (account == null ? "nobody" : account.account));
    }

    public synchronized Context context() {
        return mContext;
    }

    public synchronized CoreData data() {
        if (mData == null) {
            mData = load();
        }
        return mData;
    }

    /**
     * Reads the data file again (the global settings refresh); the signed-in account and the org
     * already built (with its observers and sync state) are kept.
     */
    public synchronized CoreData reload() {
        mData = load();
        return mData;
    }

    public synchronized void setDepartmentNewMode(boolean newMode) {
        mDepartmentNewMode = newMode;
    }

    public synchronized boolean isDepartmentNewMode() {
        return mDepartmentNewMode;
    }

    /** The current profile: the signed-in account's, or a temporary one with no account before sign-in. */
    public synchronized ProfileState currentProfile() {
        if (mCurrentProfile == null) {
            initialize(mContext);
        }
        return mCurrentProfile;
    }

    /**
     * Signs in a listed account with its password; the current profile becomes the account's.
     * Returns that profile, or null (nothing changes) for an unknown account or a wrong password.
     */
    public synchronized ProfileState signIn(String account, String password) {
        CoreData.Account found = data().findAccount(account);
        if (found == null || password == null || !password.equals(found.password)) {
            Log.i(TAG, "sign-in refused for " + account);
            return null;
        }
        mInitialized = true;
        mCurrentProfile = new ProfileState(found, corpId(data()));
        return mCurrentProfile;
    }

    private static long corpId(CoreData data) {
        return data.corp == null ? 0L : data.corp.corpId;
    }

    /** Signs the current account out; the current profile becomes the temporary one. */
    public synchronized void signOut() {
        mInitialized = true;
        mCurrentProfile = new ProfileState(null, 0L);
    }

    /** The corp's department tree and users, built from the data file on first use. */
    public synchronized Org org() {
        if (mOrg == null) {
            mOrg = new Org(data().org);
        }
        return mOrg;
    }

    /** The file check results, kept core-wide as the server keeps them. */
    public FileCheckNatives.Store fileChecks() {
        return mFileChecks;
    }

    /** The saved login info and countdowns (LoginConfigManager). */
    public LoginConfigNatives.State loginConfig() {
        return mLoginConfig;
    }

    public LocalEncryptState localEncrypt() {
        return mLocalEncrypt;
    }

    /** Runs the task on the main looper, as the core delivers its callbacks. */
    public void postToMain(Runnable task) {
        mMainHandler.post(task);
    }

    /** Runs the task on the main looper after a server round trip of the given length. */
    public void postToMainDelayed(Runnable task, long delayMillis) {
        mMainHandler.postDelayed(task, delayMillis);
    }

    // ---- data file ----

    private static CoreData load() {
        String path = System.getProperty(DATA_PROPERTY);
        try {
            if (path != null && !path.isEmpty()) {
                File file = new File(path);
                try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                    return parse(reader, file.getAbsolutePath());
                }
            }
            InputStream in = Core.class.getClassLoader() == null ? null
                    : Core.class.getClassLoader().getResourceAsStream(DEFAULT_RESOURCE);
            if (in != null) {
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return parse(reader, "class path " + DEFAULT_RESOURCE);
                }
            }
        } catch (IOException | JsonParseException e) {
            throw new IllegalStateException("cannot read the core data file " + path, e);
        }
        Log.w(TAG, "no core data: neither -D" + DATA_PROPERTY + " nor " + DEFAULT_RESOURCE
                + " on the class path; the core starts with no corp and no accounts");
        return new CoreData();
    }

    private static CoreData parse(Reader reader, String source) {
        CoreData data = new Gson().fromJson(reader, CoreData.class);
        if (data == null) {
            data = new CoreData();
        }
        if (data.corp == null) {
            data.corp = new CoreData.Corp();
        }
        if (data.corp.domains == null) {
            data.corp.domains = new CoreData.Domains();
        }
        if (data.accounts == null) {
            data.accounts = new java.util.ArrayList<>();
        }
        if (data.graySwitches == null) {
            data.graySwitches = new HashMap<>();
        }
        if (data.org == null) {
            data.org = new CoreData.Org();
        }
        if (data.org.departments == null) {
            data.org.departments = new java.util.ArrayList<>();
        }
        if (data.org.users == null) {
            data.org.users = new java.util.ArrayList<>();
        }
        if (data.fileCheck == null) {
            data.fileCheck = new CoreData.FileCheck();
        }
        Log.i(TAG, "core data from " + source);
        return data;
    }

    // ---- state objects behind handles ----

    /** One profile: an account's (signed in) or the temporary one (account null). */
    public static final class ProfileState {
        public static final int SYNC_NONE = 0;
        public static final int SYNC_DONE = 1;
        public static final int SYNC_RUNNING = 2;

        public final CoreData.Account account;
        public final long corpId;
        private int mConversationSyncState = SYNC_NONE;

        ProfileState(CoreData.Account account, long corpId) {
            this.account = account;
            this.corpId = account == null ? 0L : corpId;
        }

        public boolean isLogined() {
            return account != null;
        }

        public synchronized int conversationSyncState() {
            return mConversationSyncState;
        }

        public synchronized void setConversationSyncState(int state) {
            mConversationSyncState = state;
        }
    }

    /** The paths local encryption works under, handed over by LocalEncryptGlobalManager.init. */
    public static final class LocalEncryptState {
        public String encryptRoot;
        public String decryptRoot;
        public String plainRoot;
        public String keyPath;
    }
}
