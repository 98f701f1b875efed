/*
 * Both public methods open a connection with the same timeouts, send the default GET with no body,
 * and turn any exception into null after printing its stack trace. postdatas hands its connection
 * to readAll for the text of the answer.
 */
package com.zenleto.dobogi.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Requests whose fields travel in the URL itself, and image downloads. Both give null when the
 * request fails.
 */
public class HttpUtils {

    public static String postdatas(String url) {
        try {
            HttpURLConnection conn = open(url);
            // readAll gives null for any status but 200, so a caller sees the same null for an
            // error status as for a failed connection.
            return readAll(conn);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap getImage(String url) {
        try {
            HttpURLConnection conn = open(url);
            // Asking for the response code sends the request, so a failure to connect is thrown
            // here and caught below.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            // decodeStream returns null for data it cannot decode, so null also means the bytes
            // were not an image.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static HttpURLConnection open(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // 10 seconds to connect and 15 for each read; left at 0 the connection would wait with no
        // limit and block the calling thread.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(15000);
        return conn;
    }

    /** The body of a 200 answer as UTF-8 text, else null. */
    static String readAll(HttpURLConnection conn) throws Exception {
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            return null;
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // Reads in 4096-byte chunks until read returns -1, keeping only the n bytes each read
        // filled.
        for (int n; (n = in.read(b)) != -1; ) {
            buf.write(b, 0, n);
        }
        in.close();
        // Decodes only after all bytes are collected, so a multi-byte character split across two
        // chunks stays whole.
        return buf.toString("UTF-8");
    }
}
