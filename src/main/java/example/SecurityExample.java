/*
 * Runs four cipher and signing helpers over one command-line text and key, printing each result
 * next to its round-trip value. At least two arguments are needed: args[0] is the text and args[1]
 * is the key. AbcEncrypter uses no key. DES takes the key string as is. SM4 needs a 16-byte key
 * derived from it, and the signer uses it as the signing key.
 */
package example;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import kd.bos.encrypt.impl.AbcEncrypter;
import kd.bos.encrypt.sm4.SM4;
import kd.bos.encrypt.sm4.SM4Context;
import kd.bos.encrypt.sm4.SM4EncrypterLaxImpl;
import kd.bos.login.utils.DESUtilsEncrypterImpl;
import kd.bos.login.utils.SignUtils;

/**
 * 调用方示例：参数为一段文本和一个密钥。
 */
public class SecurityExample {

    public static void main(String[] args) throws Exception {
        String text = args[0];
        String key = args[1];

        AbcEncrypter abc = new AbcEncrypter();
        String encoded = abc.encode(text);
        System.out.println("AbcEncrypter: " + encoded + " -> " + abc.decode(encoded));

        DESUtilsEncrypterImpl des = new DESUtilsEncrypterImpl();
        // DES is given the raw key string; Base64 is applied only for printing the cipher bytes.
        byte[] desBytes = des.encrypt(text.getBytes(StandardCharsets.UTF_8), key);
        System.out.println("DES: " + Base64.getEncoder().encodeToString(desBytes)
                + " -> " + new String(des.decrypt(desBytes, key), StandardCharsets.UTF_8));

        // SM4密钥须为16字节：不足补0，超过截取
        byte[] sm4Key = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
        SM4 sm4 = new SM4();
        SM4Context ctx = new SM4Context();
        SM4EncrypterLaxImpl sm4Encrypter = new SM4EncrypterLaxImpl();
        // The context must hold the direction and key before encrypt runs.
        sm4.sm4_setkey_enc(ctx, sm4Key);
        byte[] sm4Bytes = sm4Encrypter.encrypt(text, ctx, sm4);
        // The context is shared, so it is switched to decryption here; without this, decrypt would
        // run the cipher in encrypt mode again.
        sm4.sm4_setkey_dec(ctx, sm4Key);
        System.out.println("SM4: " + Base64.getEncoder().encodeToString(sm4Bytes)
                + " -> " + new String(sm4Encrypter.decrypt(sm4Bytes, ctx, sm4), StandardCharsets.UTF_8));

        // The key signs, the text is the only source id, and the open id and source type are fixed
        // literal strings.
        System.out.println("SignUtils.genSign: " + SignUtils.genSign(key, "openId", "sourceType", Arrays.asList(text)));
    }
}
