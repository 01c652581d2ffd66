package unnamed;

/**
 * Per-process log setup: the prefix ("M" for the main process, "Push" for the others) that marks
 * this process's lines and names its log files.
 */
public class LogConfigurator {

    private LogConfigurator() {
    }

    public static void init(String prefix) {
        Logger2.sPrefix = prefix == null || prefix.isEmpty() ? "M" : prefix;
    }
}
