/*
 * Encrypts and decrypts data with AES-128 in CBC mode with PKCS7 padding. encrypt makes a fresh IV
 * of 16 random digit characters and appends it after the ciphertext. decrypt expects that same
 * layout and splits off the last 16 bytes as the IV. Both take the key from the UTF-8 bytes of the
 * passed string, padded or cut to 16 bytes, and both return null rather than throw on crypto or
 * encoding errors.
 */
package com.garnera.statisticalanalysis.core.crypto;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密算法
 */
public final class AesCrypto {

	private static final String TAG = "DataCrypt";

	public static final String AES_ALGORITHM = "AES";
	public static final String AES_TRANSFORMATION = "AES/CBC/PKCS7Padding";

	
	/**
	 * Draws nextInt(10^8) again until the value is at least 10^7, so the result always has exactly
	 * 8 digits and no leading zero; for example 4213 is redrawn while 40213377 is kept.
	 */
	private static String randomDigits() {
		int min = (int)Math.pow(10, 7);
		int max = (int)Math.pow(10, 8);
		Random rand = new SecureRandom();
		int v = 0;
		do{
			v = rand.nextInt(max);
		}while(v<min); 
		return String.valueOf(v);
	}
	
	/**
	 * AES 加密，iv 为两个8位随机数（16 byte），附加在密文后面
	 *
	 * @param text 参数集合
	 * @param key 秘钥
	 * @return byte[]
	 */
	public static byte[] encrypt(String text, String key) {
		try {
			if (TextUtils.isEmpty(key) || TextUtils.isEmpty(text)) {
				return null;
			}
			// key 固定, iv 随机数
			byte[] data = text.getBytes("UTF-8");
			// AES-128 key buffer; a shorter key is zero-padded, so a 10-byte key gets 6 trailing
			// zero bytes, and a longer key is cut to its first 16 bytes.
			byte[] oKey = new byte[16];
			byte[] beta = key.getBytes("UTF-8");
			System.arraycopy(beta, 0, oKey, 0, Math.min(beta.length, oKey.length));
			
			SecretKeySpec kspec = new SecretKeySpec(oKey, AES_ALGORITHM);
			
			// Two 8-digit strings give 16 ASCII digits, which matches the 16-byte block size that
			// IvParameterSpec needs for AES/CBC.
			byte[] welcome = (randomDigits() + randomDigits()).getBytes();	// 长度16
			
			Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, kspec, new IvParameterSpec(welcome));
			
			byte[] enc = cipher.doFinal(data);
			
			// The output is the ciphertext followed by the IV; for a 5-byte UTF-8 text, PKCS7 pads
			// to one 16-byte block, so the result is 16 + 16 = 32 bytes.
			byte[] resPlusIv = new byte[enc.length + welcome.length];
			System.arraycopy(enc, 0, resPlusIv, 0, enc.length);
			System.arraycopy(welcome, 0, resPlusIv, enc.length, welcome.length);
			return resPlusIv;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * AES 解密
	 *
	 * @param data 加密数据集合（密文 + 16 byte iv）
	 * @param pass 秘钥
	 */
	public static byte[] decrypt( byte[] data, String pass) {
		// Length must exceed 16 so that at least one byte of ciphertext remains after the 16-byte
		// IV is removed; shorter data, or a null key, returns null with no decryption attempt.
		if ((data != null && data.length > 16) && pass != null) {
			try {
				// pass 固定, iv 取自数据末尾
				byte[] oKey = new byte[16];
				byte[] beta = pass.getBytes("UTF-8");
				System.arraycopy(beta, 0, oKey, 0, Math.min(beta.length, oKey.length));
				
				byte[] enc = new byte[data.length-16];
				System.arraycopy(data, 0, enc, 0, data.length-16);
				
				byte[] iv = new byte[16];
				System.arraycopy(data, data.length-16, iv, 0, 16);
				
				SecretKeySpec kspec = new SecretKeySpec(oKey, AES_ALGORITHM);
	
				Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
				cipher.init(Cipher.DECRYPT_MODE, kspec, new IvParameterSpec(iv));
				
				// A wrong key or corrupted data normally fails the padding check and reaches the
				// BadPaddingException branch, which yields null.
				return cipher.doFinal(enc);
	
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (NoSuchPaddingException e) {
				e.printStackTrace();
			} catch (InvalidKeyException e) {
				e.printStackTrace();
			} catch (InvalidAlgorithmParameterException e) {
				e.printStackTrace();
			} catch (IllegalBlockSizeException e) {
				e.printStackTrace();
			} catch (BadPaddingException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
