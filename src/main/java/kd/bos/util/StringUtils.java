/*
 * Null-safe emptiness checks: null and "" count as empty, but whitespace-only text such as " "
 * does not.
 */
package kd.bos.util;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }
}
