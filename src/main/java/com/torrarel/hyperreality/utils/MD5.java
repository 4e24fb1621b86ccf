/*
 * Two MD5 hex helpers that encode input differently. getMD5 narrows each char to its low 8 bits,
 * so any non-ASCII text hashes differently from its UTF-8 form; it returns 32 lowercase hex
 * digits, or "" if MD5 is unavailable. setMD5 hashes the UTF-8 bytes and returns 32 uppercase
 * digits, or null on any exception. The two results differ in letter case even for plain ASCII
 * input.
 */
package com.torrarel.hyperreality.utils;

import java.security.MessageDigest;

/**
 * md5
 */
public class MD5 {
    /**
     * 获取Md5值
     *
     * @param data
     */
    public static String getMD5(String data) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            // Returns an empty string rather than null when MD5 is unavailable.
            return "";
        }
        char[] chars = data.toCharArray();
        byte[] b = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // The cast keeps only the low byte: 'é' (U+00E9) becomes the single byte 0xE9, whereas
            // UTF-8 would give two bytes.
            b[i] = (byte) chars[i];
        }
        byte[] md5 = messageDigest.digest(b);
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < md5.length; i++) {
            int ri = (md5[i] & 0xff);
            // toHexString drops leading zeros, so 0x0a would give "a"; the padding keeps every
            // byte at two digits.
            if (ri < 0x10) buffer.append(0);
            buffer.append(Integer.toHexString(ri));
        }
        return buffer.toString();
    }

    /**
     * Uppercase 32-character MD5 hex digest
     *
     * @param plainText plaintext
     * @return hex digest, or null on error
     */
    public static final String setMD5(String plainText) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] btInput = plainText.getBytes("UTF-8");
            // The obtained MD5 hash value
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // MD5 calculation
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            // the conversion of hexadecimal string
            int j = md.length;
            // A 16-byte digest becomes 32 characters.
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended, so the mask is required: 0xAB gives 0xA, hence 'A',
                // then 0xB below gives 'B'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null rather than "" on error, unlike getMD5.
            return null;
        }
    }
}
