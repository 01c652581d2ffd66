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

    /**
     * The mainland mobile number in the typed input (11 digits from 1, a leading 86, +86 or 0086
     * dropped), or null when the input is no mobile number.
     */
    public static String extractMobileNumber(String number) {
        String digits = normalize(number).replace("+", "");
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        } else if (digits.length() == 15 && digits.startsWith("0086")) {
            digits = digits.substring(4);
        }
        return digits.length() == 11 && digits.charAt(0) == '1' ? digits : null;
    }

    /**
     * The same number in its other form: "+86" dropped from a normalized mobile that has it, or
     * added to one that has not; any other number comes back as it is.
     */
    public static String getAlternativeNumber(String number) {
        if (number == null) {
            return "";
        }
        if (number.startsWith("+86") && extractMobileNumber(number) != null) {
            return number.substring(3);
        }
        if (number.length() == 11 && extractMobileNumber(number) != null) {
            return "+86" + number;
        }
        return number;
    }
}
