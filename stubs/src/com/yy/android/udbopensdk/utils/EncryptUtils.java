// Stand-in for the YY account (UDB) open SDK's com.yy.android.udbopensdk.utils.EncryptUtils (serves AccountFactory).
package com.yy.android.udbopensdk.utils;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES keyed by the MD5 of the seed, hex text. The same plain text always gives the same cipher
 * text, because AccountFactory looks rows up by their encrypted name and uid.
 */
public class EncryptUtils {

    public static String encrypt(String seed, String plain) {
        if (plain == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(seed));
            byte[] out = cipher.doFinal(plain.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : out) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null for null or text that is not this seed's cipher text.
     */
    public static String decrypt(String seed, String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        try {
            byte[] in = new byte[hex.length() / 2];
            for (int i = 0; i < in.length; i++) {
                in[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(seed));
            return new String(cipher.doFinal(in), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKeySpec key(String seed) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(String.valueOf(seed).getBytes("UTF-8"));
        return new SecretKeySpec(md5, "AES");
    }
}
