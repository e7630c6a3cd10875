/*
 * Checks AbcEncrypter round trips and its prefix marker, and checks that decode passes
 * non-ciphertext through unchanged.
 */
package kd.bos.encrypt.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class AbcEncrypterTest {

    private final AbcEncrypter encrypter = new AbcEncrypter();

    @Test
    public void encodesWithPrefixAndDecodesBack() {
        String encoded = encrypter.encode("p@ss 世界");
        assertTrue(encoded.startsWith("a^b%c:"));
        // The prefix alone is not enough: the body must differ from the plain text, so encoding
        // does more than prepend the marker.
        assertNotEquals("a^b%c:p@ss 世界", encoded);
        assertEquals("p@ss 世界", encrypter.decode(encoded));
    }

    @Test
    public void plainValueComesBackUnchanged() {
        assertEquals("plain", encrypter.decode("plain"));
        // Prefixed text whose body fails checkEncrypt is returned whole, with the prefix kept.
        assertEquals("a^b%c:plain", encrypter.decode("a^b%c:plain"));
        assertEquals("", encrypter.decode(""));
    }

    @Test
    public void textHoldingTheKeyComesBackWhole() throws Exception {
        String key;
        // Reads the first line of a classpath resource; if the resource is absent,
        // getResourceAsStream returns null and building the reader fails.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(
                getClass().getResourceAsStream("/kd/bos/des/deskey.txt"), StandardCharsets.UTF_8))) {
            key = br.readLine();
        }
        // The key text is embedded twice, surrounded by other characters, to check that text
        // containing it survives encode and decode unchanged.
        String text = "a" + key + "b" + key;
        assertEquals(text, encrypter.decode(encrypter.encode(text)));
    }
}
