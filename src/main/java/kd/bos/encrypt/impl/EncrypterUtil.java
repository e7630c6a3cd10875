/*
 * Stateless string helper; for example, reverse turns "abc" into "cba".
 */
package kd.bos.encrypt.impl;

public final class EncrypterUtil {

    private EncrypterUtil() {
    }

    public static String reverse(String value) {
        return new StringBuilder(value).reverse().toString();
    }
}
