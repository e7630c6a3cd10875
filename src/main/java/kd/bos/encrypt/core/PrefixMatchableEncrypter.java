/*
 * Base for string encrypters whose ciphertext carries a fixed prefix. Subclasses supply the raw
 * transform and a check for whether a stripped value is ciphertext.
 */
package kd.bos.encrypt.core;

import java.util.Base64;

/**
 * 以前缀标记密文的加密器：encode结果为前缀加encode0的结果，decode时去掉前缀后交给decode0。
 */
public abstract class PrefixMatchableEncrypter {

    protected static final Base64.Encoder encoder = Base64.getEncoder();

    protected static final Base64.Decoder decoder = Base64.getDecoder();

    private final String prefix;

    protected PrefixMatchableEncrypter(String prefix) {
        this.prefix = prefix;
    }

    public String encode(String value) {
        return prefix + encode0(value);
    }

    public String decode(String value) {
        // A null value, or one without the prefix, is passed on as is. If checkEncrypt rejects it,
        // the original value is returned with its prefix kept, so "a^b%c:plain" comes back
        // unchanged.
        String encoded = (value != null && value.startsWith(prefix)) ? value.substring(prefix.length()) : value;
        // 不是密文的值原样返回
        return checkEncrypt(encoded) ? decode0(encoded) : value;
    }

    protected abstract String encode0(String value);

    protected abstract String decode0(String value);

    /**
     * Receives the value after any prefix has been stripped; true sends it on to decode0.
     */
    protected abstract boolean checkEncrypt(String value);
}
