/*
 * Contract for byte-array DES encryption and decryption keyed by a string.
 */
package kd.bos.login.utils;

public interface DESUtilsEncrypter {

    byte[] encrypt(byte[] src, String key);

    byte[] decrypt(byte[] dest, String key);
}
