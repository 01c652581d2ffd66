/*
 * An emptiness check for any CharSequence that treats null as empty; whitespace counts as text.
 */
package unnamed;

/**
 * Empty-text checks.
 */
public class EmptyStrings {
    private EmptyStrings() {
    }

    /** Null or "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
