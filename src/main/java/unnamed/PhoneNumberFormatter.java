package unnamed;

/**
 * Phone numbers as typed or stored, brought to one form for comparing.
 */
public class PhoneNumberFormatter {
    private PhoneNumberFormatter() {
    }

    /**
     * Only the digits stay, with a leading "+" kept: "+86 138-0013-8000" gives "+8613800138000".
     * Null gives "".
     */
    public static String normalize(String number) {
        if (number == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(number.length());
        String trimmed = number.trim();
        for (int i = 0; i < trimmed.length(); i++) {
            char c = trimmed.charAt(i);
            if (c >= '0' && c <= '9') {
                builder.append(c);
            } else if (c == '+' && builder.length() == 0) {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
