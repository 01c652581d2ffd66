package unnamed;

import java.util.List;

/**
 * The microphone sources the debug menu cycles through: their names (filled by the first
 * recording) and the chosen one's index (-1: the default source).
 */
public class AudioSourceConfig {
    public static List<String> sourceNames;
    public static int selectedIndex = -1;

    private AudioSourceConfig() {
    }
}
