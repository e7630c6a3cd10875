/*
 * Contract for signing helpers: a signature over an open id, a source type and source ids, an
 * HMAC-SHA1 of data under a key, and a SHA-1 digest.
 */
package kd.bos.login.utils;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public interface SignEncrypter {

    String genSign(String signKey, String openId, String sourceType, List<String> sourceIds) throws Exception;

    String genHmacSHA1(String data, String key);

    String SHA1(String data) throws NoSuchAlgorithmException, UnsupportedEncodingException;
}
