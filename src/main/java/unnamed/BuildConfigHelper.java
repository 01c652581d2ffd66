package unnamed;

/**
 * What kind of build is running, read from the values WwApplication puts into AppContext.
 */
public class BuildConfigHelper {

    private BuildConfigHelper() {
    }

    public static boolean isDebugBuild() {
        return AppContext.isDebug;
    }

    /** A gray (staged roll-out) build: a release built by a gray pipeline. */
    public static boolean isGrayEnabled() {
        String pipeline = AppContext.landunPipelineName;
        return !isDebugBuild() && pipeline != null && pipeline.toLowerCase().contains("gray");
    }
}
