/*
 * Reversibly masks a string so that it is unreadable at a glance. The value has a key appended, is
 * Base64-encoded and reversed, gets a filler character inserted in its middle, and is framed
 * between the Base64 forms of two fixed words. decode0 undoes these steps in the opposite order.
 * checkEncrypt recognises masked values by that head and tail. The static initializer must load
 * the key before any encode or decode, and an I/O failure there surfaces as an EncryptException
 * when the class loads.
 */
package kd.bos.encrypt.impl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import kd.bos.encrypt.EncryptException;
import kd.bos.encrypt.core.PrefixMatchableEncrypter;

@Deprecated
public class AbcEncrypter extends PrefixMatchableEncrypter {

    private static final String BUILTIN_RESOURCE = "/kd/bos/des/deskey.txt";

    private static final String BUILTIN_KEY;

    private static final String KDPASSWORD_BASE64;

    private static final String HELLO_BASE64;
    static {
        // 读取密钥
        try (InputStream in = AbcEncrypter.class.getResourceAsStream(BUILTIN_RESOURCE)) {
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            // Only the first line of the resource becomes the key, so anything on later lines is
            // ignored.
            BUILTIN_KEY = br.readLine();
        } catch (IOException e) {
            throw new EncryptException(e);
        }

        // 前缀、后缀字符串依赖 base64算法实现、密钥依赖资源文件，所以无法使用常量。
        KDPASSWORD_BASE64 = new String(AbcEncrypter.encoder.encode("kdpassword".getBytes()));
        // Head and tail markers are computed once at class load from the inherited encoder, and
        // every encode, decode and check shares them.
        HELLO_BASE64 = new String(AbcEncrypter.encoder.encode("Hello".getBytes()));
    }

    public AbcEncrypter() {
        super("a^b%c:");
    }

    private String getKey() {
        // key从resource里面读取
        return BUILTIN_KEY;
    }

    @Override
    protected String decode0(String value) {
        final int helloLength = HELLO_BASE64.length();
        // The head is dropped by its length, and the body ends at the first occurrence of the tail
        // marker.
        final int end = value.indexOf(KDPASSWORD_BASE64);
        String encodeStr = value.substring(helloLength, end);
        encodeStr = EncrypterUtil.reverse(encodeStr);
        StringBuilder sb = new StringBuilder(encodeStr);
        // Encoding "ABCD" reverses it to "DCBA" and inserts "Y" at index 2, giving "DCYBA".
        // Decoding reverses that to "ABYCD", whose length 5 is odd, so index 5/2=2 is deleted and
        // "ABCD" is restored.
        if (encodeStr.length() % 2 != 0) {
            sb.deleteCharAt(encodeStr.length() / 2);
        } else {
            sb.deleteCharAt((encodeStr.length() - 1) / 2);
        }
        encodeStr = sb.toString();
        byte[] bytes = AbcEncrypter.decoder.decode(encodeStr);
        String original = new String(bytes, StandardCharsets.UTF_8);
        // 截取到密钥最后一次出现的位置（从下标1开始查找）
        int curindex;
        int lastindex = 0;
        int fromIndex = 1;
        // This keeps the text before the last occurrence of the key, so a value that itself
        // contains the key still decodes whole. If no occurrence is found from index 1 on,
        // lastindex stays 0 and the result is empty.
        while ((curindex = original.indexOf(this.getKey(), fromIndex)) >= 0) {
            lastindex = curindex;
            fromIndex = ++curindex;
        }
        original = original.substring(0, lastindex);
        return original;
    }

    @Override
    protected String encode0(String value) {
        // UTF-8 is used here and in decode0, so non-ASCII values round-trip.
        String encodeStr = new String(AbcEncrypter.encoder.encode((value + this.getKey()).getBytes(StandardCharsets.UTF_8)));
        String rs = EncrypterUtil.reverse(encodeStr);
        int middle = rs.length() / 2;
        rs = rs.substring(0, middle) + "Y" + rs.substring(middle);
        return HELLO_BASE64 + rs + KDPASSWORD_BASE64;
    }

    @Override
    protected boolean checkEncrypt(String value) {
        // Null or blank input is never treated as already masked.
        if (value == null || value.trim().length() == 0) {
            return false;
        }
        return (value.startsWith(HELLO_BASE64) && value.endsWith(KDPASSWORD_BASE64));
    }
}
