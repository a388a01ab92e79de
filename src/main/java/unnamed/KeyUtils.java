/*
 * Builds keys from trimmed strings, with null as an empty part. For example, join(":", " a ",
 * null) gives "a:".
 */
package unnamed;

/**
 * 频控用的键
 */
public final class KeyUtils {

    private KeyUtils() {
    }

    public static String transform(String value) {
        return value == null ? "" : value.trim();
    }

    public static String join(String separator, String first, String second) {
        return transform(first) + separator + transform(second);
    }
}
