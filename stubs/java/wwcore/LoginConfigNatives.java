// Stand-in for the native core's login config store (outside code): the LoginConfigManager
// natives. The last signed-in profile's login info and the countdowns (of SMS codes, retries, ...)
// are kept in the core and in a small file under the app's files folder, so they outlive a restart.
package wwcore;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class LoginConfigNatives {

    private static final String TAG = "wwcore.LoginConfig";
    private static final String FILE = "wwcore_login_config.json";

    private LoginConfigNatives() {
    }

    /**
     * WwLoginKeys.LocalLoginInfo as the core writes it: 1 account (string), 2 vid (uint64), 3 corp
     * id (uint64), 4 name (string), 5 mobile (string), 6 login time (uint64, seconds since the
     * epoch). Written field by field, so a LocalLoginInfo that declares fewer fields keeps the
     * others as unknown fields.
     */
    public static final int FIELD_ACCOUNT = 1;
    public static final int FIELD_VID = 2;
    public static final int FIELD_CORP_ID = 3;
    public static final int FIELD_NAME = 4;
    public static final int FIELD_MOBILE = 5;
    public static final int FIELD_LOGIN_TIME = 6;

    /** What is kept: the serialized WwLoginKeys.LocalLoginInfo and the countdowns' end times. */
    public static final class State {
        private Stored mStored;

        private static final class Stored {
            String loginInfo = "";
            Map<String, Double> countdowns = new HashMap<>();
        }

        synchronized byte[] loginInfo() {
            return Base64.decode(stored().loginInfo, Base64.NO_WRAP);
        }

        synchronized void setLoginInfo(byte[] data) {
            stored().loginInfo = Base64.encodeToString(data, Base64.NO_WRAP);
            save();
        }

        synchronized Double endTime(String key) {
            return stored().countdowns.get(key);
        }

        synchronized void setEndTime(String key, Double endTime) {
            if (endTime == null) {
                stored().countdowns.remove(key);
            } else {
                stored().countdowns.put(key, endTime);
            }
            save();
        }

        /** Forgets what was read; the next use reads the current context's file (Core.reset). */
        synchronized void clear() {
            mStored = null;
        }

        private Stored stored() {
            if (mStored == null) {
                mStored = load();
            }
            return mStored;
        }

        private static File file() {
            Context context = Core.get().context();
            return context == null ? null : new File(context.getFilesDir(), FILE);
        }

        private static Stored load() {
            File file = file();
            if (file != null && file.isFile()) {
                try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                    Stored stored = new Gson().fromJson(reader, Stored.class);
                    if (stored != null) {
                        if (stored.loginInfo == null) {
                            stored.loginInfo = "";
                        }
                        if (stored.countdowns == null) {
                            stored.countdowns = new HashMap<>();
                        }
                        return stored;
                    }
                } catch (IOException | JsonParseException e) {
                    Log.w(TAG, "cannot read " + file + "; starting empty", e);
                }
            }
            return new Stored();
        }

        private void save() {
            File file = file();
            if (file == null) {
                return;
            }
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                Log.w(TAG, "cannot create " + dir);
                return;
            }
            try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
                new Gson().toJson(mStored, writer);
            } catch (IOException e) {
                Log.w(TAG, "cannot write " + file, e);
            }
        }
    }

    private static State state(long handle) {
        return Core.get().lookup(handle, State.class);
    }

    // ---- LoginConfigManager natives ----

    /** The saved login info, serialized; empty (a default LocalLoginInfo) when none was saved. */
    public static byte[] localLoginInfo(long handle) {
        return state(handle).loginInfo();
    }

    /** Saves the signed-in account of the profile as the local login info; the temporary profile has none. */
    public static void saveLocalLoginInfo(long handle, long profileHandle) {
        State state = state(handle);
        Core.ProfileState profile = Core.get().lookup(profileHandle, Core.ProfileState.class);
        if (!profile.isLogined()) {
            Log.w(TAG, "saveLocalLoginInfo: the profile has no signed-in account; nothing saved");
            return;
        }
        CoreData.Account account = profile.account;
        String name = account.account == null ? "" : account.account;
        String displayName = account.name == null ? "" : account.name;
        String mobile = account.mobile == null ? "" : account.mobile;
        long loginTime = System.currentTimeMillis() / 1000L;
        int size = CodedOutputByteBufferNano.computeStringSize(FIELD_ACCOUNT, name)
                + CodedOutputByteBufferNano.computeUInt64Size(FIELD_VID, account.vid)
                + CodedOutputByteBufferNano.computeUInt64Size(FIELD_CORP_ID, profile.corpId)
                + CodedOutputByteBufferNano.computeStringSize(FIELD_NAME, displayName)
                + CodedOutputByteBufferNano.computeStringSize(FIELD_MOBILE, mobile)
                + CodedOutputByteBufferNano.computeUInt64Size(FIELD_LOGIN_TIME, loginTime);
        byte[] data = new byte[size];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(data);
        try {
            out.writeString(FIELD_ACCOUNT, name);
            out.writeUInt64(FIELD_VID, account.vid);
            out.writeUInt64(FIELD_CORP_ID, profile.corpId);
            out.writeString(FIELD_NAME, displayName);
            out.writeString(FIELD_MOBILE, mobile);
            out.writeUInt64(FIELD_LOGIN_TIME, loginTime);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        state.setLoginInfo(data);
    }

    /** Whole seconds left until the end time saved for the type and source; 0 when none or past. */
    public static int getCountDownWithSource(long handle, int countDownType, String source) {
        State state = state(handle);
        String key = key(countDownType, source);
        Double end = state.endTime(key);
        if (end == null) {
            return 0;
        }
        double left = end - System.currentTimeMillis() / 1000.0;
        if (left <= 0) {
            state.setEndTime(key, null);
            return 0;
        }
        return (int) Math.min(Integer.MAX_VALUE, Math.ceil(left));
    }

    /** Keeps the end time (seconds since the epoch) of the type and source's countdown. */
    public static void saveCountDownWithSource(long handle, int countDownType, String source, double endTime) {
        state(handle).setEndTime(key(countDownType, source), endTime);
    }

    private static String key(int countDownType, String source) {
        return countDownType + "/" + (source == null ? "" : source);
    }
}
