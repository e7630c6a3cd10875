/*
 * Contract for turning a string into SM4 cipher bytes and back, using a context keyed for the
 * matching direction.
 */
package kd.bos.encrypt.sm4;

import kd.bos.encrypt.EncryptException;

public interface SM4EncrypterLax {

    byte[] encrypt(String originalStr, SM4Context sm4Context, SM4 sm4);

    byte[] decrypt(byte[] originalArr, SM4Context sm4Context, SM4 sm4) throws EncryptException;
}
