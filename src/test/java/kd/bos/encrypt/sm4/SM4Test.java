/*
 * Exercises SM4 directly on one raw block, and through SM4EncrypterLaxImpl for round trips,
 * wrong-key failure and null input.
 */
package kd.bos.encrypt.sm4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import kd.bos.encrypt.EncryptException;

import org.apache.commons.codec.binary.Hex;
import org.junit.Test;

public class SM4Test {

    private static final byte[] KEY = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);

    private final SM4 sm4 = new SM4();

    private final SM4EncrypterLaxImpl encrypter = new SM4EncrypterLaxImpl();

    @Test
    public void standardExampleWithoutPadding() throws Exception {
        // Key and plaintext are the same 16 bytes; with padding off, exactly one block goes in and
        // one block comes out.
        byte[] block = Hex.decodeHex("0123456789abcdeffedcba9876543210");
        SM4Context ctx = new SM4Context();
        ctx.isPadding = false;
        sm4.sm4_setkey_enc(ctx, block);
        assertEquals("681edf34d206965e86b3e94f536e4246", Hex.encodeHexString(sm4.sm4_crypt_ecb(ctx, block)));
    }

    @Test
    public void encryptsAndDecryptsBack() {
        String text = "SM4 国密 text";
        SM4Context ctx = new SM4Context();
        sm4.sm4_setkey_enc(ctx, KEY);
        byte[] cipher = encrypter.encrypt(text, ctx, sm4);
        // The text is 15 UTF-8 bytes: 4, plus 6 for the two Chinese characters, plus 5. PKCS7
        // padding fills this to a single 16-byte block.
        assertEquals(16, cipher.length);
        sm4.sm4_setkey_dec(ctx, KEY);
        assertArrayEquals(text.getBytes(StandardCharsets.UTF_8), encrypter.decrypt(cipher, ctx, sm4));
    }

    @Test(expected = EncryptException.class)
    public void decryptWithWrongKeyFails() {
        SM4Context ctx = new SM4Context();
        sm4.sm4_setkey_enc(ctx, KEY);
        byte[] cipher = encrypter.encrypt("secret", ctx, sm4);
        // Decrypting under a different key must fail, and the failure must reach the caller as the
        // unchecked EncryptException rather than a checked exception.
        sm4.sm4_setkey_dec(ctx, "fedcba9876543210".getBytes(StandardCharsets.UTF_8));
        encrypter.decrypt(cipher, ctx, sm4);
    }

    @Test
    public void encryptOfNullGivesNull() {
        SM4Context ctx = new SM4Context();
        sm4.sm4_setkey_enc(ctx, KEY);
        // Null input yields null instead of throwing.
        assertNull(encrypter.encrypt(null, ctx, sm4));
    }
}
