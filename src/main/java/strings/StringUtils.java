package strings;

/**
 * String checks, joins and colour-string parsing.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** True when {@code s} is not null and not empty. */
    public static boolean isNotEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    public static boolean isValid(String s) {
        return isNotEmpty(s);
    }

    public static StringBuilder builder(String s) {
        return new StringBuilder(s);
    }

    /** Appends {@code a} and {@code b} to {@code sb} and returns the whole text. */
    public static String join(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    /**
     * Parses "#RRGGBBAA" (the leading '#' is optional) into an ARGB colour int. Throws
     * IllegalArgumentException on any other form.
     */
    public static int parseHexColor(String s) {
        String hex = s.startsWith("#") ? s.substring(1) : s;
        if (hex.length() != 8) {
            throw new IllegalArgumentException("Not an RRGGBBAA colour: " + s);
        }
        long rgba = Long.parseLong(hex, 16);
        return (int) (((rgba & 0xFF) << 24) | (rgba >>> 8));
    }
}
