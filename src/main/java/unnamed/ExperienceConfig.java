package unnamed;

/**
 * Test switches of the approvals: always show the experience banner, take the approval list from
 * the mock service. Both off in a normal run.
 */
public class ExperienceConfig {
    public static boolean forceShowGuide = false;
    public static boolean useMockService = false;

    private ExperienceConfig() {
    }
}
