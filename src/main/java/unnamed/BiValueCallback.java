package unnamed;

/**
 * An answer of two values (a flag and a text, as the corp tag of a row). What the result tells is
 * up to the receiver.
 */
public interface BiValueCallback {
    boolean apply(Object first, Object second);
}
