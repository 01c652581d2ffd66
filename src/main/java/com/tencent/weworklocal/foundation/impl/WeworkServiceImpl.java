/*
 * Answers the native core's questions about the device and the app through the IWeworkServiceApi
 * callbacks, reading Android system services, the app's preferences and files under
 * files/<storeName()>/. Each layer gets one lazily created instance; the SaaS subclass changes the
 * data folder and the conversation lookup only by overriding storeName() and findConversation(),
 * which storeDir() and both conversation getters route through. Alarms sit in a cookie-keyed map
 * and are posted on the main looper, so OnAlarm reaches the core on the main thread. Image
 * predownloads run one at a time on a private executor. Message copies, thumbnails and
 * compressed-video paths are named by an MD5 digest of their source, so one input always maps to
 * one file.
 */
package com.tencent.weworklocal.foundation.impl;

import android.Manifest;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.StatFs;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.WeatherAssistantPushLocationPromise;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.IWeworkServiceApi;
import com.tencent.weworklocal.foundation.model.pb.GraySwtichKeys;
import com.tencent.weworklocal.foundation.model.pb.WwConversation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppContext;
import unnamed.Logger2;
import unnamed.Md5Util;

/**
 * The app's answers to the local core (IWeworkServiceApi): device ids, paths, network and device
 * state, alarms, media helpers and reports. Everything comes from Android APIs and AppContext;
 * the files the core asks about live under files/&lt;storeName()&gt;/ of the app.
 */
public class WeworkServiceImpl implements IWeworkServiceApi {

    private static final String TAG = "WeworkServiceImpl";

    /** getNetType values. */
    public static final int NET_TYPE_NONE = 0;
    /**
     * Checked in getNetType in the order wifi, then cellular, so a network with both transports
     * reports NET_TYPE_WIFI.
     */
    public static final int NET_TYPE_WIFI = 1;
    public static final int NET_TYPE_MOBILE = 2;
    public static final int NET_TYPE_OTHER = 3;

    /** getPushType values: the app's own long connection, or Honor's push channel on Honor devices. */
    public static final int PUSH_TYPE_SELF = 0;
    /**
     * Chosen by getPushType from Build.MANUFACTURER alone, compared without regard to case.
     */
    public static final int PUSH_TYPE_HONOR = 1;

    /** Videos above this size are compressed before sending. */
    public static final long VIDEO_COMPRESS_THRESHOLD = 25L * 1024 * 1024;

    /** Broadcast that hands an auto check-in request of the core to the attendance module. */
    public static final String ACTION_START_AUTO_CHECKIN = "com.tencent.wework.attendance.ACTION_START_AUTO_CHECKIN";
    /**
     * Intent extra names read by the receiver of ACTION_START_AUTO_CHECKIN; startAutoCheckin fills
     * all three, so they must stay in step with that receiver.
     */
    public static final String EXTRA_VID = "vid";
    public static final String EXTRA_REQUEST_ID = "request_id";
    public static final String EXTRA_RESPONSE_DATA = "response_data";

    /** get_forward_local_path keys: which local copy of a message file the path is. */
    public static final int LOCAL_COPY_FILE = 1;
    /**
     * These values are also the keys of the entries get_forward_local_path returns, and
     * messageFile maps each one to its own folder, so changing a value changes which folder is
     * searched.
     */
    public static final int LOCAL_COPY_IMAGE_THUMB = 2;
    public static final int LOCAL_COPY_VIDEO = 3;
    public static final int LOCAL_COPY_LINK = 4;

    /**
     * Preferences file and key that hold the generated device id; renaming either makes
     * getDeviceId mint a new id on the next call.
     */
    private static final String PREFS = "wework_service";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String CHECKIN_CHANNEL = "wework_attendance";
    /**
     * One fixed id, so each new failure notification replaces the one still shown instead of
     * stacking.
     */
    private static final int CHECKIN_NOTIFICATION_ID = 0x5743;
    /**
     * Longest side, in pixels, of the small and mid-size image thumbnails made by
     * writeImageThumbnail.
     */
    private static final int THUMB_SIZE = 240;
    private static final int MID_THUMB_SIZE = 720;
    /**
     * Compared without regard to case against AppContext.appType in isGovernmentApp.
     */
    private static final String GOVERNMENT_APP_TYPE = "YZY";

    /**
     * Kept apart from the subclass's own static field, so the local and SaaS layers each hold a
     * separate instance.
     */
    private static WeworkServiceImpl sInstance;

    /**
     * Alarm runnables are posted here, so both the expiry check and the OnAlarm call run on the
     * main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps a core cookie to the runnable pending for it; every read and write synchronizes on the
     * map, since start and stop may come from other threads than the one firing.
     */
    private final Map<Integer, Runnable> mAlarms = new HashMap<>();
    /**
     * A single worker, so predownloads run one after another in the order they were asked for.
     */
    private final ExecutorService mDownloader = Executors.newSingleThreadExecutor();

    protected WeworkServiceImpl() {
    }

    /**
     * Synchronized so two first callers cannot create two instances; the subclass has its own
     * getInstance and never returns this one.
     */
    public static synchronized WeworkServiceImpl getInstance() {
        if (sInstance == null) {
            sInstance = new WeworkServiceImpl();
        }
        return sInstance;
    }

    /** Sub-folder of the app's files for this layer's data. */
    protected String storeName() {
        // Folder under the app's files directory that storeDir roots every store path in; the SaaS
        // subclass returns its own name so its files never mix with these.
        return "wework";
    }

    /**
     * Every Android access in this class goes through here, so a subclass can point it at another
     * context.
     */
    protected Context context() {
        return AppContext.context;
    }

    // ---- device ids ----

    @Override
    public String GetAndroidID() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings can answer null; the core gets "" instead.
        return id == null ? "" : id;
    }

    /** The app carries no OAID (MSA) SDK, so there is no OAID to give: "" is the core's "absent". */
    @Override
    public String GetOaid() {
        return "";
    }

    /**
     * A device id stable for the app's installation: made once from the Android ID and the
     * package (or a random UUID without one) and kept in the app's preferences.
     */
    @Override
    public synchronized String getDeviceId() {
        // Synchronized so two concurrent first calls cannot each mint and store a different id.
        SharedPreferences prefs = context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null || id.isEmpty()) {
            String androidId = GetAndroidID();
            // With no Android ID a random UUID without its dashes (32 hex characters) is used;
            // otherwise the digest of "androidId/package", so a reinstall on the same device gets
            // the same id back while the Android ID stays the same.
            id = androidId.isEmpty() ? UUID.randomUUID().toString().replace("-", "")
                    : md5(androidId + "/" + context().getPackageName());
            // apply() writes asynchronously, but the in-memory preferences already hold the id, so
            // the next call reads it back.
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    /** The id API requests carry: the same device id. */
    @Override
    public String ApiDeviceId() {
        return getDeviceId();
    }

    @Override
    public String getRom() {
        return Build.DISPLAY;
    }

    @Override
    public String getAppVersion() {
        try {
            // versionName may be null in the manifest; then, or when the package lookup fails, the
            // build's VERSION_NAME is used.
            String name = context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionName;
            if (name != null) {
                return name;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.w(TAG, "getAppVersion", e);
        }
        return AppContext.VERSION_NAME;
    }

    @Override
    public String getChannelId() {
        return AppContext.CHANNEL_ID;
    }

    @Override
    public String getMailServerConfigPath() {
        return new File(storeDir("mail"), "server_config.xml").getAbsolutePath();
    }

    @Override
    public String getOs() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /** e.g. "zh_CN". */
    @Override
    public String getLanguage() {
        Locale locale = Locale.getDefault();
        // Without a country only the language is given, e.g. "en"; with one both are joined, e.g.
        // "en" and "US" give "en_US".
        return locale.getCountry().isEmpty() ? locale.getLanguage() : locale.getLanguage() + "_" + locale.getCountry();
    }

    @Override
    public String getWifiBssid() {
        try {
            // The application context is asked for the WifiManager; without location or wifi
            // permission the call can throw SecurityException, which yields "".
            WifiManager wifi = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String bssid = info == null ? null : info.getBSSID();
            return bssid == null ? "" : bssid;
        } catch (SecurityException e) {
            Logger2.w(TAG, "getWifiBssid", e);
            return "";
        }
    }

    /** The Facebook app's attribution id, when it is installed; "" otherwise. */
    @Override
    public String GetFacebookAttributionid() {
        Uri uri = Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider");
        // try-with-resources closes the cursor; query answers null when no such provider is
        // installed, and that also ends in "".
        try (Cursor cursor = context().getContentResolver().query(uri, new String[]{"aid"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String aid = cursor.getString(0);
                return aid == null ? "" : aid;
            }
        } catch (RuntimeException e) {
            Logger2.w(TAG, "GetFacebookAttributionid", e);
        }
        return "";
    }

    // ---- conversations (answered from the app's conversation cache) ----

    /**
     * The app keeps no conversation cache of its own yet (the conversation layer lands with the
     * foundation issue), so no session is known here: null.
     */
    @Override
    public WwConversation.Conversation getConversationBySessionId(String sessionId) {
        // Session lookups pass 0L as the remote id, and remote lookups below pass a null session,
        // so findConversation sees which key was given.
        return findConversation(sessionId, 0L);
    }

    @Override
    public WwConversation.Conversation getConversationByRemoteId(long remoteConversationId) {
        return findConversation(null, remoteConversationId);
    }

    /** The hook the conversation layer fills: null while the app caches no conversation. */
    protected WwConversation.Conversation findConversation(String sessionId, long remoteId) {
        // Logs every miss; the SaaS override returns null without logging.
        Logger2.log(Log.INFO, TAG, "conversation lookup, sessionId: " + sessionId + ", remoteId: " + remoteId + ": not cached");
        return null;
    }

    @Override
    public byte[] getConversationAvatarData(Conversation conversation_) {
        // A SaaS conversation: the SaaS layer never signs in, so none has an avatar here.
        return null;
    }

    @Override
    public String getConversationPhotoByRemoteId(long remoteConversationId) {
        // The conversation record carries no photo; the photo is composed by the conversation layer.
        return "";
    }

    @Override
    public String getConversationNameByRemoteId(long remoteConversationId) {
        WwConversation.Conversation conversation = getConversationByRemoteId(remoteConversationId);
        // Without a known conversation the name is "", so with this class's findConversation every
        // remote id gets "".
        return conversation == null ? "" : conversation.name;
    }

    // ---- alarms ----

    /** Arms a one-shot alarm triggerTimeSec seconds from now; on expiry the core gets OnAlarm(logicCookie). */
    @Override
    public boolean startAlarm(final int logicCookie, int triggerTimeSec) {
        // The runnable checks that it is still the one mapped to its cookie before firing, so an
        // alarm that was replaced or stopped never reaches the core even if its post could not be
        // removed in time.
        Runnable fire = new Runnable() {
            @Override
            public void run() {
                synchronized (mAlarms) {
                    // Checked and removed under the lock, so a concurrent stopAlarm and this run
                    // cannot both claim the alarm.
                    if (mAlarms.get(logicCookie) != this) {
                        return;
                    }
                    mAlarms.remove(logicCookie);
                }
                Application.getInstance().OnAlarm(logicCookie);
            }
        };
        synchronized (mAlarms) {
            // Re-arming a cookie replaces its pending alarm: e.g. startAlarm(7, 30) then
            // startAlarm(7, 10) removes the first post and only the second fires, after 10 s.
            Runnable old = mAlarms.put(logicCookie, fire);
            if (old != null) {
                mMainHandler.removeCallbacks(old);
            }
        }
        // Negative times fire at once; multiplying by the long 1000L keeps large second counts
        // from overflowing an int.
        return mMainHandler.postDelayed(fire, Math.max(0, triggerTimeSec) * 1000L);
    }

    @Override
    public boolean stopAlarm(int logicCookie) {
        // The handler call is made outside the lock; the map entry is already gone, so even a run
        // already under way returns at its identity check.
        Runnable fire;
        synchronized (mAlarms) {
            fire = mAlarms.remove(logicCookie);
        }
        if (fire == null) {
            return false;
        }
        mMainHandler.removeCallbacks(fire);
        return true;
    }

    @Override
    public long getSystemTimeMilliSec() {
        return System.currentTimeMillis();
    }

    // ---- app, network and device state ----

    @Override
    public boolean isAppForeground() {
        // getMyMemoryState fills the importance of this process; smaller values are more
        // important, so foreground or higher means the app is in front.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /**
     * The capabilities of the current default network, or null with no service or no active
     * network; every network getter below treats null as offline.
     */
    private NetworkCapabilities activeCapabilities() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        Network network = cm.getActiveNetwork();
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    /** NET_TYPE_NONE, _WIFI, _MOBILE or _OTHER (ethernet, VPN only, ...). */
    @Override
    public int getNetType() {
        // Null capabilities mean no active network, hence NET_TYPE_NONE; anything neither wifi nor
        // cellular falls to NET_TYPE_OTHER.
        NetworkCapabilities caps = activeCapabilities();
        if (caps == null) {
            return NET_TYPE_NONE;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NET_TYPE_WIFI;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NET_TYPE_MOBILE;
        }
        return NET_TYPE_OTHER;
    }

    @Override
    public boolean isNetCapabilityValidated() {
        NetworkCapabilities caps = activeCapabilities();
        // VALIDATED means the system's connectivity probe succeeded; no network gives false.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    @Override
    public int getPushType() {
        return "HONOR".equalsIgnoreCase(Build.MANUFACTURER) ? PUSH_TYPE_HONOR : PUSH_TYPE_SELF;
    }

    @Override
    public String getDeviceType() {
        // The TV check comes first, so a TV with a large screen still reports "androidbox" rather
        // than "androidpad".
        if (isAndroidBox()) {
            return "androidbox";
        }
        return isPad() ? "androidpad" : "android";
    }

    /** "battery=85;charging=false;powerSave=false;interactive=true" (battery -1: unknown). */
    @Override
    public String getDeviceStatusInfo() {
        BatteryManager battery = (BatteryManager) context().getSystemService(Context.BATTERY_SERVICE);
        PowerManager power = (PowerManager) context().getSystemService(Context.POWER_SERVICE);
        // A missing BatteryManager gives -1; out-of-range readings are folded to -1 below, so the
        // string always holds 0 to 100 or -1.
        int level = battery == null ? -1 : battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        if (level < 0 || level > 100) {
            // Integer.MIN_VALUE when the device does not report it.
            level = -1;
        }
        // Without the service, charging, power saving and interactive all report false.
        boolean charging = battery != null && battery.isCharging();
        boolean powerSave = power != null && power.isPowerSaveMode();
        boolean interactive = power != null && power.isInteractive();
        return "battery=" + level + ";charging=" + charging + ";powerSave=" + powerSave + ";interactive=" + interactive;
    }

    /** "type=1;validated=true;metered=false;ip=10.0.0.2". */
    @Override
    public String getNetworkStatusInfo() {
        NetworkCapabilities caps = activeCapabilities();
        // Metered is true only when a network exists and lacks NOT_METERED; offline reports false.
        boolean metered = caps != null && !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        return "type=" + getNetType() + ";validated=" + isNetCapabilityValidated() + ";metered=" + metered
                + ";ip=" + getClientIp();
    }

    /** Bytes of the data partition. */
    @Override
    public String getTotalStorage() {
        // The total size of the partition that holds /data, not the free space.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return String.valueOf(stat.getTotalBytes());
    }

    /** Bytes of RAM. */
    @Override
    public String getTotalMem() {
        ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        // Without an ActivityManager the info stays unfilled and totalMem reads 0, so the answer
        // is "0".
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        if (am != null) {
            am.getMemoryInfo(info);
        }
        return String.valueOf(info.totalMem);
    }

    @Override
    public String getDevice() {
        return Build.DEVICE;
    }

    @Override
    public String getManufaturer() {
        return Build.MANUFACTURER;
    }

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public String getPackageName() {
        return context().getPackageName();
    }

    /**
     * Wipes the app's data (the device was cleared remotely): everything under the data folder
     * but the native libraries. True if all of it went.
     */
    @Override
    public boolean deleteAppData() {
        // Only the top level is listed; each child but the "lib" folder is removed in full, and ok
        // stays true only if every removal succeeded, e.g. a failed "cache" makes the result false
        // even when the rest went.
        File dataDir = context().getApplicationInfo().dataDir == null ? null : new File(context().getApplicationInfo().dataDir);
        File[] children = dataDir == null ? null : dataDir.listFiles();
        boolean ok = true;
        if (children != null) {
            for (File child : children) {
                if (!"lib".equals(child.getName())) {
                    ok &= deleteTree(child);
                }
            }
        }
        // With no data folder nothing is removed and the result is true.
        Logger2.w(TAG, "deleteAppData", dataDir, ok);
        return ok;
    }

    /** The first IPv4 address of an interface that is up (not loopback); "" offline. */
    @Override
    public String getClientIp() {
        try {
            // Interfaces are walked in the order the system lists them, so with several up the
            // first IPv4 address found wins; IPv6 addresses are passed over.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            Logger2.w(TAG, "getClientIp", e);
        }
        return "";
    }

    @Override
    public boolean isTestMode() {
        // All the flags below are read from AppContext at each call, so they follow it if it
        // changes.
        return AppContext.isTest;
    }

    @Override
    public boolean isPad() {
        // Screen-size class LARGE or XLARGE counts as a pad.
        int size = context().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Intranet only while the server's gray switch forbids the phone external requests. */
    @Override
    public boolean isOnlyIntranalNetwork() {
        // The negation of the gray switch: true when external requests from the phone are not
        // allowed.
        return !GraySwtichKeys.getExternalRequestMobileVal();
    }

    /** The build's app type, the id the server knows this app by (e.g. "YZY"). */
    @Override
    public String getAppId() {
        return AppContext.appType;
    }

    /** YZY (粤政易) is the government build. */
    @Override
    public boolean isGovernmentApp() {
        return GOVERNMENT_APP_TYPE.equalsIgnoreCase(AppContext.appType);
    }

    /** Same switch the start hands the core (nativeInitSetSupportDepartmentNewMode). */
    @Override
    public boolean isUseDeparmentNewMode() {
        return AppContext.isDebug;
    }

    @Override
    public boolean isDebug() {
        return AppContext.isDebug;
    }

    @Override
    public boolean isRDM() {
        return AppContext.rdmEnabled;
    }

    // ---- report files ----

    @Override
    public String getNetworkDetectZipLogPath() {
        // storeDir makes the networkdetect folder if needed; the zip itself may not exist.
        return new File(storeDir("networkdetect"), "networkdetect.zip").getAbsolutePath();
    }

    /** The network-detect log zip, Base64; "" when there is none. */
    @Override
    public String getZipFileContent() {
        File zip = new File(getNetworkDetectZipLogPath());
        if (!zip.isFile()) {
            return "";
        }
        try {
            // NO_WRAP keeps the Base64 text on one line; any read error also gives "".
            return Base64.encodeToString(Files.readAllBytes(zip.toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            Logger2.w(TAG, "getZipFileContent", e);
            return "";
        }
    }

    /** The newest crash record in the "tomb" folder the crash reporter writes; "" when none. */
    @Override
    public String getCrashFileContent() {
        // getDir creates the "tomb" folder when absent; only plain files are taken, and the one
        // with the latest modification time wins, the earlier-listed file on a tie.
        File[] files = context().getDir("tomb", Context.MODE_PRIVATE).listFiles(File::isFile);
        File newest = null;
        if (files != null) {
            for (File f : files) {
                if (newest == null || f.lastModified() > newest.lastModified()) {
                    newest = f;
                }
            }
        }
        return newest == null ? "" : readText(newest);
    }

    @Override
    public void deleteJsMonitorFileContent() {
        // deleteTree also handles a file that is absent, so deleting twice is harmless.
        deleteTree(jsMonitorFile());
    }

    @Override
    public String getJsMonitorFileContent() {
        return readText(jsMonitorFile());
    }

    @Override
    public String getMonitorFileContent() {
        return readText(monitorFile());
    }

    @Override
    public void deleteMonitorFileContent() {
        deleteTree(monitorFile());
    }

    private File monitorFile() {
        // Both monitor logs share the monitor folder that initServiceEngine prepares.
        return new File(storeDir("monitor"), "monitor.log");
    }

    private File jsMonitorFile() {
        return new File(storeDir("monitor"), "js_monitor.log");
    }

    @Override
    public void deleteNetworkDetectLog() {
        // Removes the whole folder, zip included; the next storeDir call for it creates it again.
        deleteTree(storeDir("networkdetect"));
    }

    // ---- attendance ----

    /** Tells the user that the automatic check-in of the app failed. */
    @Override
    public void autoCheckinFailNotify(String aPPID) {
        Context context = context();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        // Notification channels exist from API 26 on; creating the same id again only updates its
        // name, so doing it on every call is harmless.
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHECKIN_CHANNEL,
                    context.getString(com.zwfw.YueZhengYi.R.string.auto_checkin_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Below API 26 the builder takes no channel.
        android.app.Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new android.app.Notification.Builder(context, CHECKIN_CHANNEL)
                : new android.app.Notification.Builder(context);
        builder.setSmallIcon(android.R.drawable.stat_notify_error)
                .setContentTitle(context.getString(com.zwfw.YueZhengYi.R.string.auto_checkin_fail_title))
                .setContentText(context.getString(com.zwfw.YueZhengYi.R.string.auto_checkin_fail_content))
                .setAutoCancel(true);
        nm.notify(CHECKIN_NOTIFICATION_ID, builder.build());
        Logger2.log(Log.INFO, TAG, "autoCheckinFailNotify appid: " + aPPID);
    }

    /** Hands the core's auto check-in request to the attendance module (an in-app broadcast). */
    @Override
    public void startAutoCheckin(long vid, int requestId, byte[] responseData) {
        // setPackage keeps the broadcast inside the app, so only the app's own receivers get the
        // request and its response bytes.
        Intent intent = new Intent(ACTION_START_AUTO_CHECKIN)
                .setPackage(context().getPackageName())
                .putExtra(EXTRA_VID, vid)
                .putExtra(EXTRA_REQUEST_ID, requestId)
                .putExtra(EXTRA_RESPONSE_DATA, responseData);
        context().sendBroadcast(intent);
        Logger2.log(Log.INFO, TAG, "startAutoCheckin vid: " + vid + ", requestId: " + requestId);
    }

    /**
     * Downloads the image (an http(s) URL) in the background into files/&lt;store&gt;/image_predownload/,
     * named by the URL's digest, so it shows at once later. An image already there is kept.
     */
    @Override
    public void PreDownloadImageWithURL(String pbImage) {
        // Only http(s) URLs are fetched; null or any other scheme is logged and dropped.
        if (pbImage == null || !(pbImage.startsWith("http://") || pbImage.startsWith("https://"))) {
            Logger2.w(TAG, "PreDownloadImageWithURL: not a URL", pbImage);
            return;
        }
        // The target name is the digest of the URL, so the same URL always maps to the same file
        // and a finished download is never fetched twice.
        final File target = new File(storeDir("image_predownload"), md5(pbImage));
        // This check happens at call time only; a second call for a URL still queued is also
        // queued.
        if (target.isFile()) {
            return;
        }
        mDownloader.execute(() -> {
            File part = new File(target.getPath() + ".part");
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(pbImage).openConnection();
                // Connect within 15 s and read within 30 s, otherwise the IOException path logs
                // and gives up.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                // Any status but 200, including redirects, saves nothing.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Logger2.w(TAG, "PreDownloadImageWithURL", pbImage, connection.getResponseCode());
                    return;
                }
                try (InputStream in = connection.getInputStream()) {
                    // Data goes to a .part file first and is renamed only when complete, so a
                    // half-written download never appears under the target name.
                    Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                if (!part.renameTo(target)) {
                    Logger2.w(TAG, "PreDownloadImageWithURL: cannot keep", target);
                }
            } catch (IOException e) {
                Logger2.w(TAG, "PreDownloadImageWithURL", pbImage, e);
            } finally {
                // Always runs; after a successful rename the .part file no longer exists and this
                // does nothing, after a failure it removes the partial data.
                part.delete();
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    // ---- reports: there is no report server here, so they go to the log ----

    @Override
    public void addCommonRecordByVid(int key, String string_value, String sub_key) {
        // Each of these report methods only writes one log line and keeps nothing.
        Logger2.log(Log.INFO, TAG, "record vid key: " + key + ", sub: " + sub_key + ", value: " + string_value);
    }

    @Override
    public void addCommonRecordByGid(int key, String string_value, String sub_key) {
        Logger2.log(Log.INFO, TAG, "record gid key: " + key + ", sub: " + sub_key + ", value: " + string_value);
    }

    @Override
    public void addCommonRecordByVid2(int key, String string_value, long longvue_value, String subkey) {
        Logger2.log(Log.INFO, TAG, "record vid key: " + key + ", sub: " + subkey + ", value: " + string_value + ", long: " + longvue_value);
    }

    @Override
    public void addCommonRecordByCorpid(int key, String string_value, String sub_key) {
        Logger2.log(Log.INFO, TAG, "record corp key: " + key + ", sub: " + sub_key + ", value: " + string_value);
    }

    @Override
    public void addCommonRecordPbByVid(int key, String string_value, int vid) {
        Logger2.log(Log.INFO, TAG, "record pb key: " + key + ", vid: " + vid + ", value: " + string_value);
    }

    @Override
    public void echoNetworkInfo(String string_value) {
        Logger2.log(Log.INFO, TAG, "network: " + string_value);
    }

    @Override
    public void addOssLogInfo(String body) {
        Logger2.log(Log.INFO, TAG, "oss: " + body);
    }

    @Override
    public void addOssPbLogInfo(int body_compress_type, byte[] ossMsg) {
        // Only the length of the payload is logged, 0 for null.
        Logger2.log(Log.INFO, TAG, "oss pb, compress: " + body_compress_type + ", bytes: " + (ossMsg == null ? 0 : ossMsg.length));
    }

    @Override
    public void addMiniteErrorReport(int commonKey, String commonSubKey, int module, String appVersion, int appId, String msg, String appType, int seq, int type, String channelUrl, String msgInfo, String traceID, int commonValue) {
        Logger2.log(Log.WARN, TAG, "mini-program error key: " + commonKey + "/" + commonSubKey + ", module: " + module
                + ", app: " + appId + " " + appVersion + " " + appType + ", seq: " + seq + ", type: " + type
                + ", url: " + channelUrl + ", msg: " + msg + ", info: " + msgInfo + ", trace: " + traceID
                + ", value: " + commonValue);
    }

    // ---- CDN: no CDN is reachable from this build ----

    @Override
    public void chatTaskDoUploadCdnBin(long session_id, boolean is_thumb, String db_key, String media_id, String url, String bin_key, String cdn_ip, int cdn_port, long file_length, String auth_key) {
        // The upload request is only logged; nothing is sent and the core gets no answer from
        // here.
        Logger2.w(TAG, "chatTaskDoUploadCdnBin: no CDN, session", session_id, "media", media_id, "length", file_length);
    }

    @Override
    public void chatTaskDoRenewCdnBin(long session_id, String file_id, String[] ip_list, int[] port_list) {
        Logger2.w(TAG, "chatTaskDoRenewCdnBin: no CDN, session", session_id, "file", file_id);
    }

    // ---- video ----

    @Override
    public boolean videoCompress_needCompress(long fileSize) {
        // Strictly greater: a file of exactly 25 MiB (26214400 bytes) is not compressed, one byte
        // more is.
        return fileSize > VIDEO_COMPRESS_THRESHOLD;
    }

    /**
     * Compresses localPath into localCompressPath; true on success. This build carries no video
     * encoder, so it fails and the core sends the original.
     */
    @Override
    public boolean videoCompress_compressing(String localPath, String localCompressPath) {
        Logger2.w(TAG, "videoCompress_compressing: no video encoder, sending the original", localPath);
        return false;
    }

    /** Where the compressed copy of the video file goes. */
    @Override
    public String videoCompress_getCompressVideoPath(String pbfile) {
        // Named by the digest of the source path, so compressing the same video again targets the
        // same output file.
        return new File(storeDir("video_compress"), md5(pbfile) + ".mp4").getAbsolutePath();
    }

    // ---- weather assistant ----

    /** Settles the promise with the last known position (network or GPS), or rejects it (1 = no permission, 2 = no fix). */
    @Override
    public void startRequestLocationForWeatherAssistant(WeatherAssistantPushLocationPromise weatherAssistantPushLocationPromise) {
        Context context = context();
        // Either coarse or fine permission is enough; only when both are missing is the promise
        // rejected.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            weatherAssistantPushLocationPromise.reject(1);
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (lm != null) {
            // Only enabled providers are asked, and only cached fixes are used, so no location
            // request is started; the newest by fix time wins.
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        if (best == null) {
            weatherAssistantPushLocationPromise.reject(2);
        } else {
            weatherAssistantPushLocationPromise.resolve(best.getLatitude(), best.getLongitude());
        }
    }

    /** Makes the folders of the paths handed to the core. */
    @Override
    public void initServiceEngine() {
        // Creates the folders the core's mail, network-detect and monitor paths point into before
        // it uses them.
        storeDir("mail");
        storeDir("networkdetect");
        storeDir("monitor");
        // storeDir("") creates and returns the store root itself.
        Logger2.log(Log.INFO, TAG, "initServiceEngine, store: " + storeDir("").getAbsolutePath());
    }

    @Override
    public boolean isAndroidBox() {
        UiModeManager ui = (UiModeManager) context().getSystemService(Context.UI_MODE_SERVICE);
        // A TV UI mode counts as an Android box.
        return ui != null && ui.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    @Override
    public boolean isBetaPackage() {
        String version = AppContext.VERSION_NAME;
        // Case-insensitive, so "1.0-Beta" and "1.0-beta" both count.
        return version != null && version.toLowerCase(Locale.ROOT).contains("beta");
    }

    /** The build that talks to the regular test environment. */
    @Override
    public boolean isRegularTest() {
        return AppContext.enableTestEnv;
    }

    // ---- images ----

    /**
     * Writes src to dest turned upright by its EXIF orientation (a plain copy when upright) and
     * returns the bytes written; null when src cannot be read.
     */
    @Override
    public byte[] fixImageOrientationByPath(String src, String dest) {
        try {
            // The whole file is read into memory first; a missing src raises IOException and gives
            // null.
            byte[] original = Files.readAllBytes(new File(src).toPath());
            // exifRotation answers 0 for unreadable or missing EXIF data, so such an image is
            // copied as it is.
            int degrees = exifRotation(src);
            byte[] out = original;
            if (degrees != 0) {
                // When the bytes cannot be decoded the original is written unchanged.
                Bitmap bitmap = BitmapFactory.decodeByteArray(original, 0, original.length);
                if (bitmap != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degrees);
                    // The matrix turns the pixels; the result is JPEG at quality 90 and carries no
                    // orientation tag.
                    Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    rotated.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                    out = bytes.toByteArray();
                }
            }
            File destFile = new File(dest);
            // Parent folders of dest are created first; dest is overwritten when present.
            if (destFile.getParentFile() != null) {
                destFile.getParentFile().mkdirs();
            }
            Files.write(destFile.toPath(), out);
            return out;
        } catch (IOException e) {
            Logger2.w(TAG, "fixImageOrientationByPath", src, e);
            return null;
        }
    }

    private static int exifRotation(String path) {
        try {
            // Mirrored orientations and ORIENTATION_NORMAL all fall to the default and count as
            // upright.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    @Override
    public String createImageThumbnailPath(String localPath) {
        // Small thumbnails go to the thumb folder, mid ones to midthumb, each named by the digest
        // of the source path, so a second call for the same path overwrites the same file.
        return writeImageThumbnail(localPath, THUMB_SIZE, "thumb");
    }

    @Override
    public String createImageMidthumbnailPath(String localPath) {
        return writeImageThumbnail(localPath, MID_THUMB_SIZE, "midthumb");
    }

    /** A JPEG of the video's first frame; "" when no frame can be read. */
    @Override
    public String createVideothumbnailPath(String localPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // setDataSource throws IllegalArgumentException for a bad path, which is a
            // RuntimeException and gives "".
            retriever.setDataSource(localPath);
            Bitmap frame = retriever.getFrameAtTime();
            return frame == null ? "" : writeJpeg(frame, new File(storeDir("videothumb"), md5(localPath) + ".jpg"));
        } catch (RuntimeException e) {
            Logger2.w(TAG, "createVideothumbnailPath", localPath, e);
            return "";
        } finally {
            try {
                // Newer platforms declare an IOException on release; either failure is ignored
                // because the path is already decided.
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing to free
            }
        }
    }

    /** Scales the image so its longer side is at most maxSide and writes it as JPEG; "" when unreadable. */
    private String writeImageThumbnail(String localPath, int maxSide, String folder) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // The first pass reads only the size; an unreadable file leaves width and height
        // non-positive and gives "".
        BitmapFactory.decodeFile(localPath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        options.inSampleSize = 1;
        // Doubles the sample size while the halved longer side still reaches maxSide: 4000x3000
        // with maxSide 240 stops at 16 (4000/32 = 125 < 240), decoding about 250x187.
        while (longer / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(localPath, options);
        if (bitmap == null) {
            return "";
        }
        // Then scales exactly: 240/250 = 0.96 turns 250x187 into 240x180; an image already within
        // maxSide is never enlarged, and each side is kept at least 1.
        float scale = Math.min(1f, maxSide / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return writeJpeg(bitmap, new File(storeDir(folder), md5(localPath) + ".jpg"));
    }

    private String writeJpeg(Bitmap bitmap, File file) {
        // The folder already exists through storeDir; FileOutputStream creates or truncates the
        // file, and JPEG quality is 85.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger2.w(TAG, "writeJpeg", file, e);
            return "";
        }
    }

    // ---- message file paths: one file per message file info (its bytes' digest) ----

    @Override
    public String getImageMessageThumbnailDownloadPath(byte[] imageOrFileOrVedio, int messageType) {
        // messageType does not change the path; only the kind and the digest of the info bytes do.
        return messageFile(LOCAL_COPY_IMAGE_THUMB, imageOrFileOrVedio).getAbsolutePath();
    }

    @Override
    public String getMessageFileDownloadPath(byte[] file_info, int messageType) {
        return messageFile(LOCAL_COPY_FILE, file_info).getAbsolutePath();
    }

    @Override
    public String getMessageVideoDownloadPath(byte[] file_info, int messageType) {
        return messageFile(LOCAL_COPY_VIDEO, file_info).getAbsolutePath();
    }

    @Override
    public String getMessageLinkDownloadPath(byte[] file_info, int messageType) {
        return messageFile(LOCAL_COPY_LINK, file_info).getAbsolutePath();
    }

    /** The downloaded video of the message; "" until it is there. */
    @Override
    public String getVideoLocalPath(byte[] imageOrFileOrVedio, int messageType) {
        // Looks in the same place getMessageVideoDownloadPath hands out, so a finished download is
        // found under that path.
        return existing(messageFile(LOCAL_COPY_VIDEO, imageOrFileOrVedio));
    }

    /** The downloaded file of the message; "" until it is there. */
    @Override
    public String getFileLocalPath(byte[] file_info, int messageType) {
        return existing(messageFile(LOCAL_COPY_FILE, file_info));
    }

    /** The local plain copy of an encrypted message file: its file, else its video; "" when none. */
    @Override
    public String get_backward_local_path(byte[] encryptFileInfo, int messageType) {
        // The file copy is preferred; only when none exists is the video copy tried.
        String file = getFileLocalPath(encryptFileInfo, messageType);
        return file.isEmpty() ? getVideoLocalPath(encryptFileInfo, messageType) : file;
    }

    /** Every local copy of the message file that exists, keyed by LOCAL_COPY_*. */
    @Override
    public List<AbstractMap.SimpleEntry<Integer, String>> get_forward_local_path(byte[] encryptFileInfo) {
        List<AbstractMap.SimpleEntry<Integer, String>> paths = new ArrayList<>();
        // Entries come in this fixed order and only for copies that exist, so an empty list means
        // no local copy at all.
        for (int kind : new int[]{LOCAL_COPY_FILE, LOCAL_COPY_IMAGE_THUMB, LOCAL_COPY_VIDEO, LOCAL_COPY_LINK}) {
            String path = existing(messageFile(kind, encryptFileInfo));
            if (!path.isEmpty()) {
                paths.add(new AbstractMap.SimpleEntry<>(kind, path));
            }
        }
        return paths;
    }

    /**
     * Unknown kinds fall to the default and share msg_file with LOCAL_COPY_FILE.
     */
    private File messageFile(int kind, byte[] info) {
        String folder;
        switch (kind) {
            case LOCAL_COPY_IMAGE_THUMB:
                folder = "msg_image_thumb";
                break;
            case LOCAL_COPY_VIDEO:
                folder = "msg_video";
                break;
            case LOCAL_COPY_LINK:
                folder = "msg_link";
                break;
            default:
                folder = "msg_file";
                break;
        }
        // A null info is hashed as an empty array, so it maps to the same file as empty info.
        return new File(storeDir(folder), md5(info == null ? new byte[0] : info));
    }

    private static String existing(File file) {
        // Only a regular file counts; a folder or a missing path gives "".
        return file.isFile() ? file.getAbsolutePath() : "";
    }

    // ---- helpers ----

    /** files/&lt;storeName()&gt;/&lt;name&gt;, created on demand. */
    protected File storeDir(String name) {
        // files/<storeName()>/<name>; a failed mkdirs is only logged and the File is returned
        // anyway, so writers later fail with their own IOException.
        File dir = new File(new File(context().getFilesDir(), storeName()), name);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Logger2.w(TAG, "cannot create", dir);
        }
        return dir;
    }

    private static String readText(File file) {
        // A missing file reads as "", the same answer as an unreadable one.
        if (!file.isFile()) {
            return "";
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Logger2.w(TAG, "read", file, e);
            return "";
        }
    }

    private static boolean deleteTree(File file) {
        // Children are removed first because File.delete fails on a folder that is not empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        // The result is about this file only and is also true when it was already gone; a child
        // that could not be removed shows up as this folder failing.
        return file.delete() || !file.exists();
    }

    private static String md5(String text) {
        // Null text is hashed as "", so null and empty give the same digest.
        return md5((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] data) {
        return Md5Util.getMD5(data);
    }
}
