/*
 * Encrypts a string's UTF-8 bytes and decrypts raw bytes in ECB mode through the caller's SM4
 * instance and context, returning the raw cipher bytes. An IOException from the SM4 call is
 * rethrown as EncryptException.
 */
package kd.bos.encrypt.sm4;

import java.io.IOException;

import kd.bos.encrypt.EncryptException;

/**
 * 国密SM4加密/解密宽松模式实现，加密后的结果直接返回密文，可能含有乱码。
 */
@Deprecated
public class SM4EncrypterLaxImpl implements SM4EncrypterLax {

    @Override
    public byte[] encrypt(String originalStr, SM4Context sm4Context, SM4 sm4) {

        // A null plaintext yields null rather than an exception, but decrypt does no such check.
        if (originalStr == null) {
            return null;
        }

        try {
            return sm4.sm4_crypt_ecb(sm4Context, originalStr.getBytes("UTF-8"));
        } catch (IOException e) {
            throw new EncryptException(e);
        }
    }

    @Override
    public byte[] decrypt(byte[] originalArr, SM4Context sm4Context, SM4 sm4) throws EncryptException {
        try {
            return sm4.sm4_crypt_ecb(sm4Context, originalArr);
        } catch (IOException e) {
            throw new EncryptException(e);
        }
    }

}
