package com.welvotia.util;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The media URL encoding of the server's lesson, appendix and video addresses: the URL in UTF-8,
 * encrypted with DES (ECB, PKCS5 padding) under the first 8 bytes of the key string in UTF-8 (zero
 * bytes appended when shorter), written as lowercase hex. The keys are in UrlConfigString.
 */
public class QiNiuHex {

    /**
     * The URL hidden in data, or "" when data is empty or not an encoding under key (callers treat
     * "" as "no address").
     */
    public static String decryptDes(String data, String key) {
        if (TextUtils.isEmpty(data) || key == null) {
            return "";
        }
        try {
            byte[] plain = cipher(Cipher.DECRYPT_MODE, key).doFinal(fromHex(data.trim()));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** The URL hidden in data (the same encoding as decryptDes). */
    public static String decodeUrl(String data, String key) {
        return decryptDes(data, key);
    }

    /** The encoding of url under key, the inverse of decodeUrl; "" for an empty url. */
    public static String encodeUrl(String url, String key) {
        if (TextUtils.isEmpty(url) || key == null) {
            return "";
        }
        try {
            return toHex(cipher(Cipher.ENCRYPT_MODE, key).doFinal(url.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] k = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8);
        Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k, "DES"));
        return c;
    }

    private static byte[] fromHex(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not hex");
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
