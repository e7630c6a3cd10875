/*
 * Static digest helper with no state.
 */
package kd.bos.sysint.servicehelper;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Hex;

public final class ShaUtil {

    private ShaUtil() {
    }

    /**
     * 计算字符串（UTF-8）的SHA-1摘要，返回小写十六进制字符串。
     */
    public static String SHA1(String data) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // The charset is named as a string, which is why UnsupportedEncodingException is declared;
        // a null data throws NullPointerException from getBytes.
        return Hex.encodeHexString(MessageDigest.getInstance("SHA-1").digest(data.getBytes("UTF-8")));
    }
}
