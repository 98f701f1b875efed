/*
 * Builds a UTF-8 form body from a p1=...&p2=... parameter string, posts it over HttpURLConnection
 * with fixed-length streaming, and hands the open connection to HttpUtils.readAll for the reply
 * text. Any exception along the way, from a bad URL to a timeout, is printed and becomes null.
 */
package com.zenleto.dobogi.utils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts a form of the shape p1={...}&p2={...}&p3=true, each value URL-encoded as UTF-8 so that
 * Chinese text survives, and returns the answer as text, or null when the request fails. The form
 * is split only where a key such as p2= begins, so an & typed into a value stays in it.
 */
public class HttpWithcn {

    public static String sendPostRequestByForm(String path, String params) {
        try {
            StringBuilder form = new StringBuilder();
            // The lookahead splits only on an & followed by p, digits and =. For example,
            // "p1=a&b&p2=c" gives "p1=a&b" and "p2=c", so the first value keeps its &.
            for (String pair : params.split("&(?=p\\d+=)")) {
                int eq = pair.indexOf('=');
                if (form.length() > 0) {
                    form.append('&');
                }
                // Copies the key and its = as they are and encodes only the value. A piece with no
                // = has eq of -1, so no key is copied and the whole piece is encoded.
                form.append(pair, 0, eq + 1).append(URLEncoder.encode(pair.substring(eq + 1), "UTF-8"));
            }
            byte[] body = form.toString().getBytes("UTF-8");
            HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The length is fixed from the encoded bytes before the stream opens, so exactly
            // body.length bytes must be written.
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            return HttpUtils.readAll(conn);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
