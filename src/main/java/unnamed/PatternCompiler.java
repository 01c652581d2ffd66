package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Compiles a regular expression once; later calls with the same expression get the same Pattern.
 */
public class PatternCompiler {
    private static final Map<String, Pattern> sPatterns = new HashMap<>();

    private PatternCompiler() {
    }

    public static synchronized Pattern compile(String regex) {
        Pattern pattern = sPatterns.get(regex);
        if (pattern == null) {
            pattern = Pattern.compile(regex);
            sPatterns.put(regex, pattern);
        }
        return pattern;
    }
}
