/*
 * Helpers for signing request parameters: formatUrlMap builds a canonical query-style string, and
 * getMD5 and getSHA256StrJava hash a string to lowercase hex.
 */
package com.zj.zjdsp.net.security;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 参数签名
 */
public class ParamSec {

    /**
     * 按 key 排序拼成 k=v&k=v；null 值记为空串
     */
    public static String formatUrlMap(Map<String, String> map, boolean urlEncode, boolean keyToLower) {
        StringBuilder builder = new StringBuilder();
        // A TreeMap sorts keys in case-sensitive natural order before any lowercasing and rejects
        // a null key; e.g. {b:"x y", A:null} with both flags true gives a=&b=x+y.
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            String key = keyToLower ? entry.getKey().toLowerCase() : entry.getKey();
            String value = entry.getValue() != null ? entry.getValue() : "";
            if (urlEncode) {
                try {
                    // URLEncoder turns spaces into +; UTF-8 is a required charset on every Java
                    // platform, so the wrapped exception is not expected.
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            if (builder.length() > 0) {
                builder.append("&");
            }
            builder.append(key).append("=").append(value);
        }
        return builder.toString();
    }

    public static String getMD5(String str) {
        return digest("MD5", str);
    }

    public static String getSHA256StrJava(String str) {
        return digest("SHA-256", str);
    }

    // 小写十六进制摘要
    private static String digest(String algorithm, String str) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // %02x renders each byte as two unsigned hex digits, so MD5 yields 32 characters
                // and SHA-256 yields 64.
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
