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

    private FeatureFlags() {
    }
}
