/*
 * Decrypts Base64 text with AES in ECB mode with PKCS5 padding, using a UTF-8 string key, and
 * returns the UTF-8 plaintext or null when any step throws.
 */
package com.lanlanix.device;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {
    public static final Charset utf8Charset = StandardCharsets.UTF_8;

    public static String decrypt(String ciphertext, String key) {
        try {
            byte[] encryptedData = Base64.decode(ciphertext, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            String paddedKey = key;
            // Keys shorter than 16 characters are right-padded with '0', so "abc" gains 13 zeros
            // to reach 16. Longer keys pass unchanged and must encode to 16, 24 or 32 bytes, or
            // init throws and null is returned.
            if (key.length() < 16) {
                StringBuilder keyBuilder = new StringBuilder(key);
                for (int i = 0; i < 16 - key.length(); i++) {
                    keyBuilder.append('0');
                }
                paddedKey = keyBuilder.toString();
            }
            SecretKeySpec secretKeySpec = new SecretKeySpec(paddedKey.getBytes(utf8Charset), "AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] decryptedData = cipher.doFinal(encryptedData);
            return new String(decryptedData, utf8Charset);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
