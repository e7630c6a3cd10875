/*
 * Encrypts and decrypts bytes with DES in CBC mode with PKCS5 padding. The key string's UTF-8
 * bytes are cut or zero-padded to exactly 8, and the same 8 bytes also serve as the IV, so decrypt
 * only recovers data encrypted under a key string with the same first 8 bytes.
 */
package kd.bos.login.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@Deprecated
public final class DESUtils {

	public static byte[] encrypt(byte[] src, String key) {
		try {
			// 密钥取UTF-8字节，不足8字节补0，超过8字节截取前8字节
			byte[] keybts = new byte[8];
			byte[] temp = key.getBytes("UTF-8");
			// Key "abc" gives bytes a,b,c followed by five zeros. Any two keys that share their
			// first 8 UTF-8 bytes give the same DES key.
			if (temp.length < 8) {
				System.arraycopy(temp, 0, keybts, 0, temp.length);
				for (int i = temp.length; i < 8; ++i) {
					keybts[i] = 0;
				}
			} else {
				System.arraycopy(temp, 0, keybts, 0, 8);
			}
			SecretKey deskey = new SecretKeySpec(keybts, "DES");
			// PKCS5 padding always adds 1 to 8 bytes, so 5 input bytes give 8 output bytes and 8
			// input bytes give 16.
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			// 用密匙初始化Cipher对象
			IvParameterSpec iv = new IvParameterSpec(keybts); // 初始化向量，iv必须为8字节
			cipher.init(Cipher.ENCRYPT_MODE, deskey, iv);
			// 正式执行加密操作
			return cipher.doFinal(src);
		} catch (Exception e) {
			// Only the message survives here; the original exception is not attached as the cause.
			throw new RuntimeException(e.getMessage());
		}
	}

	public static byte[] decrypt(byte[] dest, String key) {
		try {
			// 密钥取UTF-8字节，不足8字节补0，超过8字节截取前8字节
			byte[] keybts = new byte[8];
			byte[] temp = key.getBytes("UTF-8");
			if (temp.length < 8) {
				System.arraycopy(temp, 0, keybts, 0, temp.length);
				for (int i = temp.length; i < 8; ++i) {
					keybts[i] = 0;
				}
			} else {
				System.arraycopy(temp, 0, keybts, 0, 8);
			}
			SecretKey deskey = new SecretKeySpec(keybts, "DES");
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			IvParameterSpec iv = new IvParameterSpec(keybts);
			cipher.init(Cipher.DECRYPT_MODE, deskey, iv);
			// 正式执行解密操作
			return cipher.doFinal(dest);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}
}
