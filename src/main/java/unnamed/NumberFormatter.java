package unnamed;

/**
 * Brings a number handed in by another app to the form the app keeps: no "+86" prefix, digits
 * only.
 */
public class NumberFormatter {

    public static String format(String number) {
        String trimmed = number.trim();
        if (trimmed.startsWith("+86")) {
            trimmed = trimmed.substring(3);
        }
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < trimmed.length(); i++) {
            char c = trimmed.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        return digits.toString();
    }
}
