/*
 * Checks that DESUtilsEncrypterImpl gives the same output as DESUtils, and how string keys are
 * fitted to eight bytes.
 */
package kd.bos.login.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class DESUtilsTest {

    private static final byte[] DATA = "DES 数据 of any length".getBytes(StandardCharsets.UTF_8);

    @Test
    public void encryptsAndDecryptsBack() {
        DESUtilsEncrypter encrypter = new DESUtilsEncrypterImpl();
        byte[] cipher = encrypter.encrypt(DATA, "secret-key");
        // DATA is 24 UTF-8 bytes, an exact multiple of the 8-byte block, so the expected length of
        // 32 means padding adds a whole extra block.
        assertEquals(32, cipher.length);
        assertArrayEquals(cipher, DESUtils.encrypt(DATA, "secret-key"));
        assertArrayEquals(DATA, encrypter.decrypt(cipher, "secret-key"));
    }

    @Test
    public void keyIsPaddedWithZerosOrCutToEightBytes() {
        // A key shorter than eight bytes behaves as if padded with zero bytes, and a longer key
        // behaves as if cut after its eighth byte.
        assertArrayEquals(DESUtils.encrypt(DATA, "abc\0\0\0\0\0"), DESUtils.encrypt(DATA, "abc"));
        assertArrayEquals(DATA, DESUtils.decrypt(DESUtils.encrypt(DATA, "abcdefgh-longer"), "abcdefgh"));
    }
}
