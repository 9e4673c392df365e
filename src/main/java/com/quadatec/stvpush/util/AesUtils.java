/*
 * Encrypts and decrypts byte arrays with AES in CFB mode without padding. One lazily created
 * instance holds the Cipher, key and fixed IV, all set up once in the constructor. Each call
 * reinitialises the Cipher before use, and output is always the same length as the input. Failures
 * are logged and become null from the decrypt methods or the unchanged input from encrypt.
 */
package com.quadatec.stvpush.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
	
	public static AesUtils sInstance = null;
	private Cipher cipher;
	private SecretKeySpec keyspec;
	private String transformation = "AES/CFB/NoPadding";
	private IvParameterSpec ivSpec;
	
	public static synchronized AesUtils getInstance() {
		if (null == sInstance) {
			sInstance = new AesUtils();
		}
		return sInstance;
	}
	
	/**
	 * If any setup step throws, the error is only logged and the fields stay null. Later calls
	 * then fail inside their own try blocks and take their fallback results.
	 */
	private AesUtils() {
		String ask = "AES_KEY_BASE64_PLACEHOLDER";
		try {
			byte[] keyBytes = Base64.decode(ask, Base64.DEFAULT);
			cipher = Cipher.getInstance(transformation);
			keyspec = new SecretKeySpec(keyBytes, "AES");
			
			byte[] iv = { 7,0,14,1,2,4,5,9,6,3,13,8,10,11,12,15};
			ivSpec = new IvParameterSpec(iv);
		} catch (Exception e) {
			LogUtils.e(e);
		}
	}
	
	/**
	 * Decrypts the bytes and decodes the result as UTF-8 text; any failure yields null.
	 */
	public String decrypt(byte[] decryptedArray) {
		byte[] decrypted = null;
		String ret = null;
		try {
			cipher.init(Cipher.DECRYPT_MODE, keyspec, ivSpec);
			decrypted = cipher.doFinal(decryptedArray);
			ret = new String(decrypted, "UTF-8");
		} catch (Exception e) {
			LogUtils.e(e);
		}
        return ret;
	}
	
	/**
	 * Performs the same decryption as decrypt but returns the raw bytes, or null on failure.
	 */
	public byte[] decrypt2Array(byte[] decryptedArray) {
		byte[] decrypted = null;
		try {
			cipher.init(Cipher.DECRYPT_MODE, keyspec, ivSpec);
			decrypted = cipher.doFinal(decryptedArray);
		} catch (Exception e) {
			LogUtils.e(e);
		}
        return decrypted;
	}
	
	/**
	 * 加密，失败时返回原数据
	 */
	public byte[] encrypt(byte[] original) {
		byte[] encrypted = original;
		try {
			cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivSpec);
			encrypted = cipher.doFinal(original);
		} catch (Exception e) {
			LogUtils.e(e);
		}
		return encrypted;
	}
}
