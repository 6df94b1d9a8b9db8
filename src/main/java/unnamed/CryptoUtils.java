package unnamed;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 
 * Some tools to use cryptographic algorithms
 * (AES, DESede, etc)
 * 
 */
public class CryptoUtils {

	private static final String HEX_CHARS = "0123456789ABCDEF";

	public static String encryptAesToHex(String key, String text) {
		if ("".equals(key) || "".equals(text)) {
			return "";
		}
		try {
			byte[] rawKey = CryptoUtils.generateAesKey(key.getBytes());
			byte[] result = CryptoUtils.aesEncrypt(rawKey, text.getBytes());
			return CryptoUtils.bytesToHex(result);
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
			rawKey = CryptoUtils.generateAesKey(key.getBytes());
			byte[] result = CryptoUtils.aesDecrypt(rawKey,
					CryptoUtils.hexToBytes(text));
			return new String(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	private static byte[] generateAesKey(byte[] key) throws Exception {
		KeyGenerator keyGen = KeyGenerator.getInstance("AES");
		SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
		sr.setSeed(key);
		keyGen.init(128, sr);
		SecretKey secretKey = keyGen.generateKey();
		byte[] raw = secretKey.getEncoded();
		return raw;
	}

	private static byte[] aesEncrypt(byte[] raw, byte[] clear) throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		byte[] encrypted = cipher.doFinal(clear);
		return encrypted;
	}

	private static byte[] aesDecrypt(byte[] raw, byte[] encrypted) throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		byte[] decrypted = cipher.doFinal(encrypted);
		return decrypted;
	}

	public static String stringToHex(String get65534String) {
		return CryptoUtils.bytesToHex(get65534String.getBytes());
	}

	public static String hexToString(String string) {
		return new String(CryptoUtils.hexToBytes(string));
	}

	public static byte[] hexToBytes(String str) {
		int len = str.length() / 2;
		byte[] buffer = new byte[len];
		for (int i = 0; i < len; i++) {
			buffer[i] = Integer.valueOf(str.substring(i * 2, i * 2 + 2), 16).byteValue();
		}
		return buffer;
	}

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
		buffer.append(HEX_CHARS.charAt((b >> 4) & 0x0f)).append(
				HEX_CHARS.charAt(b & 0x0f));
	}

	public static byte[] desEdeEncrypt(byte[] desEdeKey, byte[] in) throws Exception {
	    DESedeKeySpec spec = new DESedeKeySpec(desEdeKey);
	    SecretKey key = SecretKeyFactory.getInstance("desede").generateSecret(spec);
	    Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
	    cipher.init(Cipher.ENCRYPT_MODE, key);
	    byte[] res = cipher.doFinal(in);
	    return res;
	}
	
	public static byte[] desEdeDecrypt(byte[] desEdeKey, byte[] in) throws Exception {
	    DESedeKeySpec spec = new DESedeKeySpec(desEdeKey);
	    SecretKey key = SecretKeyFactory.getInstance("desede").generateSecret(spec);
	    Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
	    cipher.init(Cipher.DECRYPT_MODE, key);
	    byte[] res = cipher.doFinal(in);
	    return res;
	}
}
