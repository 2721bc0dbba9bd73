/*
 * Provides static file helpers: copying from a file or a content URI into a file, reading a
 * content URI's size, display name and MIME type, recursive deletion, and bitmap decoding. The
 * copy, query and decode helpers catch exceptions, log them through Logger2 and return false, zero
 * or null instead of throwing. getUriMimeType, deleteFile and the path fallback in getFileName
 * have no such catch.
 */
package com.syvinor.shake.internal

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

internal object FileUtils {

    @JvmStatic
    fun getFileExtension(file: File): String {
        // Returns the text after the last dot of the file name, so "a.tar.gz" gives "gz".
        return file.extension
    }

    @JvmStatic
    fun getMimeType(file: File): String? {
        val extension = getFileExtension(file)
        // Returns null when the platform's map does not know the extension.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

    @JvmStatic
    fun copyFile(src: File, dst: File, deleteSource: Boolean = false): Boolean {
        return try {
            // Copying a file onto itself returns true without opening streams, because opening dst
            // for output would truncate the source too.
            if (src == dst) return true
            if (!dst.exists()) {
                dst.createNewFile()
            }

            val inputStream: InputStream = FileInputStream(src)
            inputStream.use {
                val outputStream: OutputStream = FileOutputStream(dst)
                outputStream.use {
                    // Transfer bytes from in to out
                    val buf = ByteArray(1024)
                    var len: Int
                    // The loop copies 1024 bytes at a time and stops when read returns -1 at end
                    // of stream.
                    while (inputStream.read(buf).also { len = it } > 0) {
                        outputStream.write(buf, 0, len)
                    }
                    inputStream.close()
                    outputStream.close()
                }
            }
            // The source is deleted only after a complete copy. The result of delete is ignored,
            // so true is returned even if the source remains.
            if (deleteSource) {
                src.delete()
            }
            true
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed copying file", e)
            false
        }
    }

    fun copyUriToFile(
        app: Application, uri: Uri, outputFile: File,
    ): Boolean {
        try {
            // The output file is created before the input is opened, so a failed copy can leave an
            // empty or partial file behind.
            if (!outputFile.exists()) {
                outputFile.createNewFile()
            }
            // openInputStream can return null. In that case the !! below throws inside the try,
            // and the method returns false.
            val input = app.contentResolver.openInputStream(uri)
            input.use {
                val output = FileOutputStream(outputFile)
                output.use {
                    // Transfer bytes from in to out
                    val buf = ByteArray(1024)
                    var len: Int
                    while (input!!.read(buf).also { len = it } > 0) {
                        output.write(buf, 0, len)
                    }
                    input.close()
                    output.close()
                }
            }
            return true
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed to copy uri", e)
            return false
        }
    }

    @JvmStatic
    fun fileExists(path: String): Boolean {
        try {
            // An exception from the check, such as a security exception, gives false just as a
            // missing file does.
            if (File(path).exists()) {
                return true
            }
        } catch (_: Exception) {
        }
        return false
    }

    @JvmStatic
    fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    @JvmStatic
    fun getFileSize(context: Context, uri: Uri): Long {
        var size: Long = 0
        // Only content URIs are queried. Any other scheme, an empty cursor, a missing size column
        // or a failed query all give 0.
        if (uri.scheme == "content") {
            try {
                context.contentResolver.query(uri, null, null, null, null)
                    ?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                            if (sizeIndex >= 0) {
                                size = cursor.getLong(sizeIndex)
                            }
                        }
                    }
            } catch (e: Exception) {
                Logger2.logErrorWithThrowable("Failed fetching file size", e)
            }
        }
        return size
    }

    @JvmStatic
    fun getFileName(context: Context, uri: Uri): String? {
        var name: String? = null
        if (uri.scheme == "content") {
            try {
                context.contentResolver.query(uri, null, null, null, null)
                    ?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            if (displayNameIndex >= 0) {
                                name = cursor.getString(displayNameIndex)
                            }
                        }
                    }
            } catch (e: Exception) {
                Logger2.logErrorWithThrowable("Failed fetching file name", e)
            }
        }
        // Without a display name, the last path segment is used, so "/a/b/c.png" gives "c.png". A
        // URI with no path throws here through !!.
        if (name == null) {
            var path = uri.path!!
            val cut = path.lastIndexOf('/')
            if (cut != -1) {
                path = path.substring(cut + 1)
            }
            name = path
        }
        return name
    }

    @JvmStatic
    fun getUriMimeType(application: Application, uri: Uri?): String? {
        val cR = application.contentResolver
        // A null uri throws NullPointerException, which is not caught. getType returns null for a
        // type it does not know.
        return cR.getType(uri!!)
    }

    @JvmStatic
    fun deleteFile(file: File?, keepSelf: Boolean): Boolean {
        if (file == null) {
            return true
        }
        if (!file.exists()) {
            return true
        }
        // Children are deleted depth first with keepSelf false, and deletion stops at the first
        // failure. A null listing is treated as an empty directory.
        if (file.isDirectory) {
            for (f in file.list() ?: emptyArray()) {
                val success = deleteFile(File(file, f), false)
                if (!success) {
                    return false
                }
            }
        }
        // With keepSelf true, a directory is emptied but kept, and a plain file is left untouched
        // while true is returned.
        return if (keepSelf) {
            true
        } else {
            file.delete()
        }
    }

    @JvmStatic
    fun decodeBitmap(path: String?): Bitmap? {
        return try {
            // decodeFile returns null for a missing or undecodable file. The catch covers
            // exceptions it throws instead.
            BitmapFactory.decodeFile(path)
        } catch (e: Exception) {
            Logger2.logErrorWithThrowable("Failed loading image from storage", e)
            null
        }
    }
}
