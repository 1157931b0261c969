package com.mitatia.shoppingguide.network;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request parameters of the shop API: values are percent-encoded once, then the app's package is added
 * and the whole set is signed with the MD5 of its sorted "key=value" pairs joined by "&".
 */
public class SignUtil {
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Map<String, String> sign(Map<String, Object> params, Context context) {
        TreeMap<String, String> signed = new TreeMap<>();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            signed.put(param.getKey(), String.valueOf(param.getValue()));
        }
        signed.put("app", encode(context.getPackageName()));
        signed.put("sign", md5(join(signed)));
        return signed;
    }

    /**
     * The signed parameters of a route: "r" and the given key / value pairs, each value encoded.
     */
    public static Map<String, String> sign(Context context, String route, String... keysAndValues) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", encode(route));
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], encode(keysAndValues[i + 1]));
        }
        return sign(params, context);
    }

    private static String join(Map<String, String> sortedParams) {
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> param : sortedParams.entrySet()) {
            joined.append(joined.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(param.getValue());
        }
        return joined.toString();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
