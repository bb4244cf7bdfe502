/*
 * Encrypts and decrypts text with AES under a 128-bit key derived from a password, and converts
 * between bytes and uppercase hex strings. encrypt and decrypt run the same pipeline in opposite
 * directions: the password bytes go through deriveAesKey, the content goes through aesEncrypt or
 * aesDecrypt, and hex is the text form of the ciphertext. The key depends only on the password
 * bytes, so text encrypted with a password must be decrypted with the same password under the same
 * default charset.
 */
package com.yy.yyplaysdk;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    // 16进制串
    private final static String hexDigits = "0123456789ABCDEF";


    /**
     * 加密<br>
     *
     * @param password 加密密码
     * @param content 需要加密的内容
     * @return 16进制密文
     */
    public static String encrypt(String password, String content) throws Exception {
        // getBytes uses the platform default charset, so the encrypting and decrypting sides must
        // share it or the derived key differs.
        byte[] keyPassword = password.getBytes();
        final byte[] enCodeFormat = deriveAesKey(keyPassword);
        byte[] byteContent = content.getBytes();
        byte[] result = aesEncrypt(enCodeFormat, byteContent);
        // Ciphertext bytes are arbitrary, so they are hex-encoded, giving two characters per byte;
        // a one-block ciphertext of 16 bytes becomes 32 characters.
        return bytesToHex(result);
    }

    /**
     * 解密<br>
     *
     * @param password 解密密钥
     * @param content 待解密的16进制内容
     */
    public static String decrypt(String password, String content) throws Exception {
        byte[] enCodeFormat = password.getBytes();
        enCodeFormat = deriveAesKey(enCodeFormat);
        // The content must be hex produced by encrypt with this password; otherwise doFinal
        // throws, and the exception propagates to the caller.
        byte[] byteContent = hexToBytes(content);
        byte[] result = aesDecrypt(enCodeFormat, byteContent);
        return new String(result);
    }

    /**
     * 创建密钥
     *
     * @param password 作为随机种子的密码
     * @param algorithm 密钥算法
     */
    public static SecretKeySpec createAesKey(String password, String algorithm) throws Exception {
        // algorithm only labels the key; the key bytes are the same 16-byte derivation whatever
        // algorithm name is passed.
        byte[] enCodeFormat = deriveAesKey(password.getBytes());
        SecretKeySpec key = new SecretKeySpec(enCodeFormat, algorithm);
        return key;
    }

    // 由种子生成128位AES密钥（SHA-256摘要的前16字节，同一种子得到同一密钥）
    private static byte[] deriveAesKey(byte[] seed)
            throws Exception {
        // The SHA-256 digest is 32 bytes; copyOf keeps the first 16, which is a valid AES-128 key
        // length.
        return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed), 16);
    }

    // 加密字节数据
    private static byte[] aesEncrypt(byte[] key, byte[] content) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        // Plain "AES" leaves mode and padding to the provider's default, so aesDecrypt must
        // request the same transformation to reverse it.
        Cipher cipher = Cipher.getInstance("AES");// 创建密码器
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);// 初始化
        byte[] result = cipher.doFinal(content);
        return result; // 加密
    }

    // 解密字节数组
    private static byte[] aesDecrypt(byte[] key, byte[] content) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES");// 创建密码器
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);// 初始化
        byte[] result = cipher.doFinal(content);
        return result;
    }

    /**
     * 将字符串转换成16进制串
     *
     * @param content 需要转换的字符串
     * @return 返回16进制串
     */
    public static String stringToHex(String content) {
        return bytesToHex(content.getBytes());
    }

    /**
     * 将16进制串转换成字符串
     *
     * @param hex 16进制串
     * @return 返回字符串
     */
    public static String hexToString(String hex) {
        return new String(hexToBytes(hex));
    }

    /**
     * 将16进制串转换成字节数组
     *
     * @param hex 16进制串
     * @return 返回字节数组
     */
    public static byte[] hexToBytes(String hex) {
        // An odd-length string drops its last character, since length / 2 rounds down; "ABC"
        // yields one byte.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            String digHex = hex.substring(i * 2, i * 2 + 2);
            // Parsing accepts either case, and byteValue narrows: "FF" parses to 255 and becomes
            // -1. A non-hex pair throws NumberFormatException.
            bytes[i] = Integer.valueOf(digHex, 16).byteValue();
        }
        return bytes;
    }

    /**
     * 将指定的字节数组转换成16进制串
     *
     * @param bytes 字节数组
     * @return 转换好的16进制串
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null)
            return "";
        StringBuffer hex = new StringBuffer(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++)
            appendHexByte(hex, bytes[i]);
        return hex.toString();
    }

    /**
     * 将一个字节以两位16进制字符追加到缓冲区
     */
    private static void appendHexByte(StringBuffer buf, byte val) {
        // The shift sign-extends negative bytes, so the mask keeps only the high nibble: -1 (0xFF)
        // gives (-1 >> 4) & 0x0F = 15, then 15, producing "FF".
        buf.append(hexDigits.charAt((val >> 4) & 0x0F)).append(hexDigits.charAt(val & 0x0F));
    }
}
