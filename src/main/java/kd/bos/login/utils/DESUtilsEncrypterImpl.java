/*
 * Passes DES encryption and decryption straight to DESUtils with the given key string.
 */
package kd.bos.login.utils;

@Deprecated
public class DESUtilsEncrypterImpl implements DESUtilsEncrypter {

    @Override
    public byte[] encrypt(byte[] src, String key) {
        return DESUtils.encrypt(src,key);
    }

    @Override
    public byte[] decrypt(byte[] dest, String key) {
        return DESUtils.decrypt(dest,key);
    }
}
