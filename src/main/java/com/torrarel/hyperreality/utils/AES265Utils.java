/*
 * Decrypts byte arrays with AES in ECB mode with PKCS5 padding, under a key taken from the bytes
 * of the fixed KEY constant. decrypt builds the key with toKey, initialises a new Cipher on each
 * call and runs doFinal.
 */
package com.torrarel.hyperreality.utils;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AES265Utils {
    // AES 解密密钥
    private static final String KEY = "123";

    public static final String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";

    private void hahaha(){
    }

    /**
     * Any exception is printed and turned into a null return, so callers must check for null.
     */
    public static byte[] decrypt(byte[] data) {
        try {
            Key k = toKey(KEY.getBytes());
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, k);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The given bytes are used directly as key material, with no hashing or padding.
     */
    private static Key toKey(byte[] key) throws Exception {
        Key k = new SecretKeySpec(key, "AES");
        return k;
    }
}
