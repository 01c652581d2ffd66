package unnamed;

/**
 * The log under the name the Kotlin views and message models use: each level hands on to Logger2
 * (the varargs joined by spaces).
 */
public class ErrorLogger {

    private ErrorLogger() {
    }

    public static void debug(String tag, Object... msgs) {
        Logger2.d(tag, msgs);
    }

    public static void d(String tag, Object... msgs) {
        Logger2.d(tag, msgs);
    }

    public static void i(String tag, Object... msgs) {
        Logger2.i(tag, msgs);
    }

    public static void w(String tag, Object... msgs) {
        Logger2.w(tag, msgs);
    }
}
