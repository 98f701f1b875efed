/*
 * A ContentProvider that serves images from an in-memory list of files. Each added file gets the
 * next id, starting at 1, appended to the external images URI. openFile and a numeric query
 * resolve that id back to the file through one bounds check. insert makes an empty temp .jpg in
 * the cache folder, while update and delete change nothing.
 */
package com.zenleto.dobogi;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's picture gallery for tests (the "media" provider a phone has): pictures inserted or
 * added are kept as files, and a query gives their paths in the data column.
 */
public class TestMediaStore extends ContentProvider {
    /**
     * The list position plus one is the id. Entries are never removed, so an id stays tied to its
     * file.
     */
    private final List<File> files = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Adds a picture the way the camera would. */
    public Uri add(File file) {
        files.add(file);
        // The id is the new size. With two files already held, the third file gets …/3.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size());
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        try {
            return add(File.createTempFile("picture", ".jpg", getContext().getCacheDir()));
        } catch (IOException e) {
            // A temp file that cannot be created yields null instead of a URI.
            return null;
        }
    }

    private File file(Uri uri) throws FileNotFoundException {
        // Any id outside 1..size becomes FileNotFoundException. For example, …/3 with two files
        // held, or …/0.
        int n = (int) ContentUris.parseId(uri);
        if (n < 1 || n > files.size()) {
            throw new FileNotFoundException(uri.toString());
        }
        return files.get(n - 1);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // parseMode turns a mode such as "r" or "rw" into the open flags for the resolved file.
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        try {
            // A numeric last segment asks for one picture, and anything else lists every file in
            // the order added. The projection, selection and sort order are ignored, and the only
            // column is DATA.
            if (uri.getLastPathSegment().matches("\\d+")) {
                cursor.addRow(new Object[]{file(uri).getPath()});
            } else {
                for (File f : files) {
                    cursor.addRow(new Object[]{f.getPath()});
                }
            }
        } catch (FileNotFoundException e) {
            // no such picture: no row
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Reports one row updated without storing the values.
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Nothing is removed, so ids already handed out stay valid.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI is typed as JPEG, whatever it names.
        return "image/jpeg";
    }
}
