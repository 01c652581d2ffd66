package unnamed;

/**
 * Formats a rich message's text for a one-line place (the pinned message bar, a quote's summary):
 * line breaks and runs of blanks become one space; null gives an empty text.
 */
public final class RichTextFormatter {
    public static final RichTextFormatter INSTANCE = new RichTextFormatter();

    private RichTextFormatter() {
    }

    public CharSequence format(CharSequence text) {
        if (text == null) {
            return "";
        }
        return text.toString().replaceAll("\\s+", " ").trim();
    }
}
