/*
 * Checks the SignUtils static helpers and SignEncrypterImpl against fixed outputs. It also covers
 * null results on empty input, the lookup order for the signature time range, and the layout of
 * the signature string.
 */
package kd.bos.login.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class SignUtilsTest {

    private static final String JEFE_DATA = "what do ya want for nothing?";

    private final SignEncrypter encrypter = new SignEncrypterImpl();

    @Test
    public void genSignSortsAndJoinsTheValues() throws Exception {
        String expected = "W2WkNzDGbMHhVoLMeOPPaGJoh+o=";
        // The same four strings give the same signature in any role (open id, source type or
        // source id) and in any order. So genSign sorts all the values together before signing,
        // and the static and instance forms agree.
        assertEquals(expected, SignUtils.genSign("key", "openid", "type", Arrays.asList("456", "123")));
        assertEquals(expected, SignUtils.genSign("key", "123", "456", Arrays.asList("type", "openid")));
        assertEquals(expected, encrypter.genSign("key", "type", "openid", Arrays.asList("123", "456")));
    }

    @Test
    public void hmacAndDigestsGiveTheStandardAnswers() throws Exception {
        // Results from the HMAC-SHA1 and genSHA256 helpers are Base64 text, while SHA1,
        // getSHA256StrJava1 and HMACSHA256StrByKey give lowercase hex.
        assertEquals("7/zfauXrL6LSdBbV8YTfnCWafHk=", SignUtils.genHmacSHA1(JEFE_DATA, "Jefe"));
        assertEquals("7/zfauXrL6LSdBbV8YTfnCWafHk=", encrypter.genHmacSHA1(JEFE_DATA, "Jefe"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", encrypter.SHA1("abc"));
        assertEquals("W9zBRr9gdU5qBCQmCJV1x1oAPwidJzmDnexYuWTsOEM=", SignUtils.genSHA256(JEFE_DATA, "Jefe"));
        assertEquals("ungWv48Bz+pBQUDeXa4iI7ADYaOWF3qctBD/YfIAFa0=", SignUtils.genSHA256("abc"));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                SignUtils.getSHA256StrJava1("abc"));
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
                SignUtils.HMACSHA256StrByKey(JEFE_DATA, "Jefe"));
    }

    @Test
    public void emptyDataOrKeyGivesNull() {
        // Empty or null data, or an empty or null key, yields null instead of throwing.
        assertNull(SignUtils.genHmacSHA1("", "key"));
        assertNull(encrypter.genHmacSHA1("data", null));
        assertNull(SignUtils.genSHA256("data", ""));
        assertNull(SignUtils.genSHA256(null));
    }

    @Test
    public void signRangeMinutesTakesTenantThenGlobalThenTen() {
        // The lookup order is the tenant-prefixed property, then the global property, then 10. A
        // non-numeric tenant value falls back to 10, not to the global 20 that is still set.
        try {
            assertEquals(10, SignUtils.getSignRangeMinutes("t1"));
            System.setProperty("signature_time_range_minutes", "20");
            assertEquals(20, SignUtils.getSignRangeMinutes("t1"));
            System.setProperty("t1_signature_time_range_minutes", "30");
            assertEquals(30, SignUtils.getSignRangeMinutes("t1"));
            System.setProperty("t1_signature_time_range_minutes", "abc");
            assertEquals(10, SignUtils.getSignRangeMinutes("t1"));
        } finally {
            // System properties are shared by the whole JVM, so both are cleared to keep other
            // tests from seeing them.
            System.clearProperty("signature_time_range_minutes");
            System.clearProperty("t1_signature_time_range_minutes");
        }
    }

    @Test
    public void signatureStringIsBodyThenDateTimeThenNonce() {
        // The body comes first, then the date-time, then the nonce, joined with no separator.
        assertEquals("{\"a\":1}2026-12-15 06:00:00n0nce",
                SignUtils.getSignatureString("2026-12-15 06:00:00", "n0nce", "{\"a\":1}").toString());
    }
}
