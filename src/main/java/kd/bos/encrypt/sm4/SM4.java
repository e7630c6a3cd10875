/*
 * SM4 keeps no state of its own. The setkey methods write the direction and key into a
 * caller-owned SM4Context, and sm4_crypt_ecb reads them to build a fresh Cipher on every call.
 */
package kd.bos.encrypt.sm4;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * 国密SM4（GB/T 32907）ECB模式，算法由BouncyCastle实现。
 */
public class SM4 {

    private static final Provider PROVIDER = new BouncyCastleProvider();

    public void sm4_setkey_enc(SM4Context ctx, byte[] key) {
        ctx.encrypt = true;
        ctx.key = key;
    }

    public void sm4_setkey_dec(SM4Context ctx, byte[] key) {
        ctx.encrypt = false;
        ctx.key = key;
    }

    public byte[] sm4_crypt_ecb(SM4Context ctx, byte[] input) throws IOException {
        try {
            // With padding off, the input length must be a multiple of 16 bytes. With PKCS7
            // padding, the output is rounded up to the next 16-byte block.
            Cipher cipher = Cipher.getInstance(ctx.isPadding ? "SM4/ECB/PKCS7Padding" : "SM4/ECB/NoPadding", PROVIDER);
            cipher.init(ctx.encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(ctx.key, "SM4"));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            // Security failures, such as a key of the wrong length or bad padding, reach the
            // caller as a checked IOException.
            throw new IOException(e);
        }
    }
}
