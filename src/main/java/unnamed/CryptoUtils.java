/*
 * Symmetric encryption helpers and hex conversion. The AES path derives a 128-bit key from a
 * password with PBKDF2-HMAC-SHA1 and a random 16-byte salt, then encrypts with AES-GCM under a
 * random 12-byte IV. It returns hex of salt, IV and ciphertext with tag, and decryptAesFromHex
 * splits them back out in that order. The DESede methods take a raw key and prepend a random
 * 8-byte IV to CBC/PKCS5 ciphertext; AppUtils stores that output in its encrypted preferences.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 
 * Some tools to use cryptographic algorithms
 * (AES, DESede, etc)
 * 
 */
public class CryptoUtils {

	/**
	 * Indexed by nibble value to give uppercase hex digits.
	 */
	private static final String HEX_CHARS = "0123456789ABCDEF";

	public static String encryptAesToHex(String key, String text) {
		// Empty key or text returns an empty string without encrypting; any failure below ends in
		// the same empty return.
		if ("".equals(key) || "".equals(text)) {
			return "";
		}
		try {
			// 随机盐放在密文前面，解密时取回
			byte[] salt = new byte[16];
			new SecureRandom().nextBytes(salt);
			byte[] rawKey = CryptoUtils.generateAesKey(key.getBytes(), salt);
			byte[] result = CryptoUtils.aesEncrypt(rawKey, text.getBytes());
			// Output length for "abc" is 32 hex characters of salt, then 24 of IV, then 6 of
			// ciphertext and 32 of the 16-byte tag: 94 in all.
			return CryptoUtils.bytesToHex(salt) + CryptoUtils.bytesToHex(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String decryptAesFromHex(String key, String text) {
		if ("".equals(key) || "".equals(text)) {
			return "";
		}
		try {
			byte[] rawKey;
			byte[] data = CryptoUtils.hexToBytes(text);
			// The first 16 bytes are the salt. aesDecrypt reads the IV from the first 12 bytes of
			// the rest, and a wrong key or altered data fails the GCM tag check and returns the
			// empty string.
			rawKey = CryptoUtils.generateAesKey(key.getBytes(), Arrays.copyOf(data, 16));
			byte[] result = CryptoUtils.aesDecrypt(rawKey,
					Arrays.copyOfRange(data, 16, data.length));
			return new String(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	private static byte[] generateAesKey(byte[] key, byte[] salt) throws Exception {
		// 10000 iterations with 128-bit output gives an AES-128 key; the password bytes are turned
		// back into chars with the platform charset.
		PBEKeySpec spec = new PBEKeySpec(new String(key).toCharArray(), salt, 10000, 128);
		SecretKey secretKey = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec);
		return secretKey.getEncoded();
	}

	private static byte[] aesEncrypt(byte[] raw, byte[] clear) throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		// 随机 IV 放在密文前面
		byte[] iv = new byte[12];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new GCMParameterSpec(128, iv));
		byte[] encrypted = cipher.doFinal(clear);
		// The IV goes first so aesDecrypt can read it back from bytes 0 to 11.
		return ByteBuffer.allocate(iv.length + encrypted.length).put(iv).put(encrypted).array();
	}

	private static byte[] aesDecrypt(byte[] raw, byte[] encrypted) throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		// The 128-bit tag length and 12-byte IV offset must match aesEncrypt.
		cipher.init(Cipher.DECRYPT_MODE, skeySpec, new GCMParameterSpec(128, encrypted, 0, 12));
		return cipher.doFinal(encrypted, 12, encrypted.length - 12);
	}

	public static String stringToHex(String text) {
		return CryptoUtils.bytesToHex(text.getBytes());
	}

	public static String hexToString(String string) {
		return new String(CryptoUtils.hexToBytes(string));
	}

	/**
	 * Reads two characters per byte, ignores an odd trailing character and accepts either case.
	 * For example, "ABC" gives the single byte 0xAB, and byteValue wraps "FF" to -1. Non-hex
	 * characters throw NumberFormatException.
	 */
	public static byte[] hexToBytes(String str) {
		int len = str.length() / 2;
		byte[] buffer = new byte[len];
		for (int i = 0; i < len; i++) {
			buffer[i] = Integer.valueOf(str.substring(i * 2, i * 2 + 2), 16).byteValue();
		}
		return buffer;
	}

	/**
	 * A null array yields an empty string.
	 */
	public static String bytesToHex(byte[] data) {
		if (data != null) {
			StringBuffer buffer = new StringBuffer(data.length * 2);
			for (int i = 0; i < data.length; i++) {
				CryptoUtils.appendHexByte(buffer, data[i]);
			}
			return buffer.toString();
		}
		return "";

	}

	private static void appendHexByte(StringBuffer buffer, byte b) {
		// Masking after the shift removes sign extension, so the byte -1 becomes "FF".
		buffer.append(HEX_CHARS.charAt((b >> 4) & 0x0f)).append(
				HEX_CHARS.charAt(b & 0x0f));
	}

	/**
	 * DESedeKeySpec uses the first 24 key bytes and throws InvalidKeyException if fewer are given.
	 * The result is the 8-byte IV followed by ciphertext padded to a multiple of 8.
	 */
	public static byte[] desEdeEncrypt(byte[] desEdeKey, byte[] in) throws Exception {
	    DESedeKeySpec spec = new DESedeKeySpec(desEdeKey);
	    SecretKey key = SecretKeyFactory.getInstance("desede").generateSecret(spec);
	    // 随机 IV 放在密文前面
	    byte[] iv = new byte[8];
	    new SecureRandom().nextBytes(iv);
	    Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
	    cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
	    byte[] res = cipher.doFinal(in);
	    return ByteBuffer.allocate(iv.length + res.length).put(iv).put(res).array();
	}
	
	public static byte[] desEdeDecrypt(byte[] desEdeKey, byte[] in) throws Exception {
	    DESedeKeySpec spec = new DESedeKeySpec(desEdeKey);
	    SecretKey key = SecretKeyFactory.getInstance("desede").generateSecret(spec);
	    Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
	    // The IV is read from the first 8 input bytes and only the remainder is decrypted.
	    cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, 8));
	    return cipher.doFinal(in, 8, in.length - 8);
	}
}
