package unnamed;

/**
 * Build-time switches of this (release) build.
 */
public class FeatureFlags {
    /** A published build: debug-only tools and commands are off. */
    public static final boolean IS_PUBLISH = true;
    /** Verbose logging and debug logs; off in a published build. */
    public static final boolean IS_OPEN_LOG = false;
    /** The global search logs when each search starts; on with the verbose logging. */
    public static final boolean ENABLE_SEARCH_LOG = IS_OPEN_LOG;
    /** The file log is kept. */
    public static final boolean ENABLE_FILE_LOG = true;
    /** The runtime switch showing messages' debug information (DebugConfig.debugInfoEnabled). */
    public static final DebugConfig.Switch debugInfoEnabled = DebugConfig.debugInfoEnabled;
    public static final DebugConfig.Switch showDebugInfo = DebugConfig.debugInfoEnabled;
    public static final DebugConfig.Switch debugEnabled = DebugConfig.debugInfoEnabled;
    /** A whole department may be picked in the contact picker, and a row's check box takes taps. */
    public static final boolean departmentSelectEnabled = true;
    /** Burn-after-reading pictures: the album may mark picked pictures to be destroyed once read. */
    public static final boolean readBurnEnabled = true;

    /** The file row's "mass send test" debug entry (sends the file many times): debug builds only. */
    public static final boolean massSendTestEnabled = !IS_PUBLISH;
    /** The cloud disk (its entries in the file preview): not part of this build. */
    public static final boolean IS_CLOUD_DISK_ENABLED = false;
    /** Files may be forwarded to contacts outside the corp: off in this build. */
    public static final boolean isExternalForwardEnabled = false;

    /** Debug menu switches (kept in the preferences, see DebugConfig). Web pages may call the JS APIs. */
    public static final DebugConfig.Switch allowJsCall = new DebugConfig.Switch("debug_switch_allow_js_call");
    /** The contacts are not fetched from the server. */
    public static final DebugConfig.Switch stopSyncContacts = new DebugConfig.Switch("debug_switch_stop_sync_contacts");
    public static final DebugConfig.Switch stopFetchContacts = stopSyncContacts;
    /** The encrypted copies of the assets are read. */
    public static final DebugConfig.Switch useEncryptedAssets = new DebugConfig.Switch("debug_switch_encrypted_assets");
    /** The main thread's stalls are watched. */
    public static final DebugConfig.Switch jankMonitor = new DebugConfig.Switch("debug_switch_jank_monitor");
    /** Web views download all their resources. */
    public static final DebugConfig.Switch downloadAllWebviewResources = new DebugConfig.Switch("debug_switch_webview_resources");
    /** Network connections use the OpenSSL library. */
    public static final DebugConfig.Switch useOpenSsl = new DebugConfig.Switch("debug_switch_openssl");
    /** The WeChat functions are switched off. */
    public static final DebugConfig.Switch disableWechat = new DebugConfig.Switch("debug_switch_disable_wechat");
    /** The notification reports are shown in a floating window. */
    public static final DebugConfig.Switch showNotificationReport = new DebugConfig.Switch("debug_switch_notification_report");
    /** The VoIP SDK uses its test network. */
    public static final DebugConfig.Switch voipSdkTestNetwork = new DebugConfig.Switch("debug_switch_voip_test_network");
    public static final DebugConfig.Switch showAccountDetailInList = DebugConfig.showAccountDetail;
    public static final DebugConfig.Switch injectVConsole = DebugConfig.h5VConsole;
    public static final DebugConfig.Switch privacyPermissionLog = DebugConfig.privacyPermissionLog;
    public static final DebugConfig.Switch initFilePreviewOnStartup = DebugConfig.initFilePreviewEngine;
    /** The local proxy is closed (this run only). */
    public static boolean proxyClosed = false;
    /** Screenshots are allowed on every screen (this run only). */
    public static boolean screenshotAllowed = true;
    /** The test mode (this run only). */
    public static boolean testMode = false;
    /** Third-party encryption of files is on, and forced to fail (this run only). */
    public static boolean IS_OPEN_THIRD_ENCRYPT = false;
    public static boolean IS_FORCE_THIRD_ENCRYPT_FALIED = false;

    private FeatureFlags() {
    }
}
