/*
 * Re-encodes a bitmap as JPEG at falling quality until it fits a byte limit, then decodes those
 * bytes into a new bitmap. saveBitmap writes a quality-100 JPEG into a folder it creates when
 * needed.
 */
package com.zenleto.dobogi.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks pictures before they are uploaded: a head (ImageCompressL) to at most 100 KB of JPEG, a
 * topic picture (ImageCompressL2) to at most 300 KB, lowering the JPEG quality step by step.
 */
public class Picutils {

    public static Bitmap ImageCompressL(Bitmap bitmap) {
        return compress(bitmap, 100 * 1024);
    }

    public static Bitmap ImageCompressL2(Bitmap bitmap) {
        return compress(bitmap, 300 * 1024);
    }

    private static Bitmap compress(Bitmap bitmap, int maxBytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality runs 100, 90, … down to 10. If even 10 is over the limit, the loop stops and
        // that larger result is kept, so the limit is a target rather than a bound.
        while (out.size() > maxBytes && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        Bitmap small = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
        // Falls back to the input bitmap when the JPEG bytes cannot be decoded.
        return small != null ? small : bitmap;
    }

    public static void saveBitmap(Bitmap bitmap, String dir, String name) {
        File folder = new File(dir);
        folder.mkdirs();
        // An IOException from opening or writing the file is printed and swallowed, so the caller
        // gets no sign of failure.
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
