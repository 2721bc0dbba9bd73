/*
 * Puts font bytes on disk and reads them back. copyRawResource opens a raw resource and hands the
 * stream to copyStreamToFile; createTempFontFile reserves a new file in the cache directory;
 * openMappedBuffer memory-maps the content behind a Uri read-only. closeQuietly is the shared
 * close step and swallows IOException. Errors are returned as false or null rather than thrown, so
 * callers must check the result.
 */
package app.font;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;

import io.sentry.android.core.v0_2;

import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class FontFileUtils {

    /**
     * Copy the bytes of the raw resource to a temp file. Returns true if it was successful to copy
     * all of the bytes.
     */
    public static boolean copyRawResource(File tempFile, Resources resources, int resourceId) {
        InputStream is = null;
        try {
            is = resources.openRawResource(resourceId);
            return copyStreamToFile(is, tempFile);
        } finally {
            closeQuietly(is);
        }
    }

    public static boolean copyStreamToFile(InputStream is, File file) {
        // allowThreadDiskWrites returns the previous policy, which is restored in finally, so the
        // relaxation covers only this copy, even when it fails.
        StrictMode.ThreadPolicy ruck = StrictMode.allowThreadDiskWrites();
        FileOutputStream os = null;
        try {
            // Append is false, so an existing file is truncated and ends up holding only the new
            // bytes.
            os = io.sentry.instrumentation.file.k_2.a_2.a(file, new FileOutputStream(file, false), false);
            byte[] buffer = new byte[1024];
            int bytesRead;
            // read returns -1 at end of stream; each pass writes only the bytesRead bytes actually
            // filled, so a short last chunk is not padded.
            while ((bytesRead = is.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
            return true;
        } catch (IOException e) {
            v0_2.d("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            closeQuietly(os);
            StrictMode.setThreadPolicy(ruck);
        }
    }

    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // With pid 1234 and tid 56, the names tried are .font1234-56-0 through .font1234-56-99.
        // createNewFile returns false for a name that already exists, so the next index is tried,
        // and after 100 misses the method returns null.
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; ++i) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
                // Continue trying names.
            }
        }
        return null;
    }

    /**
     * Memory maps font file.
     *
     * @param context application context
     * @param uri font file Uri
     * @return mapped byte buffer
     */
    public static MappedByteBuffer openMappedBuffer(Context context, Uri uri) {
        try {
            ContentResolver resolver = context.getContentResolver();
            try (ParcelFileDescriptor fileDescriptor = resolver.openFileDescriptor(uri, "r", null)) {
                if (fileDescriptor == null) return null;
                FileDescriptor descriptor = fileDescriptor.getFileDescriptor();
                try (FileInputStream inputStream = io.sentry.instrumentation.file.g_2.a_2.b(new FileInputStream(descriptor), descriptor)) {
                    FileChannel channel = inputStream.getChannel();
                    long size = channel.size();
                    // Maps the whole file, from offset 0 to the channel's size; the mapping stays
                    // valid after try-with-resources closes the channel and descriptor.
                    return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
                }
            }
        } catch (IOException io) {
            // Any IOException from opening, sizing or mapping ends in null.
            return null;
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {

            }
        }
    }
}
