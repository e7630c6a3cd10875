/*
 * Mutable settings read by sm4_crypt_ecb; the defaults are encrypt mode with padding on and no key
 * set.
 */
package kd.bos.encrypt.sm4;

/**
 * 一次SM4运算的上下文：方向（加密/解密）、密钥（16字节）、是否PKCS#7填充。
 */
public class SM4Context {

    public boolean encrypt = true;

    public byte[] key;

    public boolean isPadding = true;
}
