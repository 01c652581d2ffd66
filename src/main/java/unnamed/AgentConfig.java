package unnamed;

/**
 * The agent config a web page of an app has given: the app's agent id (0: none).
 */
public interface AgentConfig {
    int getAgentId();
}
