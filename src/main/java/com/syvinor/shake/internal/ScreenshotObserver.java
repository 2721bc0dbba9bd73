/*
 * Watches content changes and notifies a listener when a new image whose file name contains
 * "screenshot" appears under external media images. onChange filters by URI and storage
 * permission, handleNewImage reads the newest row and resolves its file name. The listener call is
 * posted to the main looper, so it runs on the main thread whatever handler the observer was
 * registered with.
 */
package com.syvinor.shake.internal;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

public class ScreenshotObserver extends ContentObserver {

    private final Context context;
    private final ContentResolver resolver;
    private final ShootWatch.ShootWatchListener listener;
    private final String[] projection = new String[]{
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns._ID
    };

    private final static String externalImagesUri =
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();

    public ScreenshotObserver(Context context, Handler handler, ContentResolver resolver, ShootWatch.ShootWatchListener listener) {
        super(handler);
        this.context = context;
        this.resolver = resolver;
        this.listener = listener;
    }

    private boolean isImageUri(Uri uri) {
        // matches requires the whole string to match, so the trailing ".*" turns this into a
        // prefix test on the external images URI.
        return uri.toString().matches(externalImagesUri + ".*");
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);

        boolean canReadExternal = false;
        // On Tiramisu and later the flag stays false, so every change is ignored there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            canReadExternal = PermissionUtils2.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!isImageUri(uri) || !canReadExternal) {
            return;
        }

        handleNewImage(uri);
    }

    private void handleNewImage(Uri uri) {
        // Rows are sorted newest first, and try-with-resources closes the cursor on every path,
        // including the early returns.
        try (Cursor cursor = resolver.query(uri, projection, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC")) {

            if (cursor == null || !cursor.moveToFirst()) return;

            int idIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);

            // getColumnIndex returns -1 when the column is absent, which ends the handling
            // quietly.
            if (idIndex < 0)
                return;

            long id = cursor.getLong(idIndex);
            // The content URI is rebuilt from the row id before the file name is looked up.
            Uri imageUri = Uri.parse(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + id);
            String fileName = FileUtils.getFileName(context, imageUri);
            // A null name becomes an empty string, which never counts as a screenshot.
            if (isScreenshot(fileName == null ? "" : fileName)) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onShootWatchEvent();
                    }
                });
            }
        }
    }

    private boolean isScreenshot(String name) {
        // The check is case-insensitive, so names such as "Screenshot_1.png" and "SCREENSHOT.jpg"
        // both match.
        return name.toLowerCase().contains("screenshot");
    }

}
