/*
 * Turns local file paths and content URIs into Attachment records, reading each file's base name,
 * extension and MIME type from its path. URI input is first copied into the attachments directory
 * under a sanitised name. JPEG copies are recompressed, and each copy is then routed by its
 * reported MIME type to the image, video or generic builder. The image builder also copies its
 * source into the drawings directory and passes that copy's path second, while the other builders
 * pass the same path twice. Every builder returns null when the path is not an existing file.
 */
package com.syvinor.shake.internal

import android.app.Application
import android.net.Uri
import android.webkit.MimeTypeMap
import com.syvinor.shake.internal.BitmapUtils.decodeSampled
import com.syvinor.shake.internal.BitmapUtils.saveJpeg
import com.syvinor.shake.internal.domain.models.Attachment
import java.io.File
import java.util.UUID

internal class AttachmentFactory(private val application: Application, private val filesProvider: MediaDirectories) {

    private val mimeTypeMap: MimeTypeMap = MimeTypeMap.getSingleton()

    private fun copyToFilesDir(filePath: String): File {
        val dir: File = filesProvider.getDrawingsDir()

        // mkdir creates only the last directory level, so the drawings directory's parent must
        // already exist.
        if (!dir.exists()) dir.mkdir()

        val sourceFile = File(filePath)
        // Prefixes the source file name with a random id, so each copy gets its own file in the
        // drawings directory.
        val destinationFile = File(dir, "${UUID.randomUUID()}_${sourceFile.name}")
        FileUtils.copyFile(sourceFile, destinationFile)

        return destinationFile
    }

    fun createImageAttachment(filePath: String): Attachment? {
        if (!FileUtils.fileExists(filePath)) return null

        val file = File(filePath)
        val name: String = file.nameWithoutExtension
        val extension: String = file.extension
        // An unknown or empty extension maps to null and so to an empty MIME type; "report.pdf"
        // gives name "report" and extension "pdf".
        val mimeType: String = mimeTypeMap.getMimeTypeFromExtension(extension) ?: ""
        val local: String = copyToFilesDir(filePath).absolutePath

        return Attachment(filePath, local, name, extension, mimeType)
    }

    fun createFileAttachment(filePath: String): Attachment? {
        if (!FileUtils.fileExists(filePath)) return null

        val file = File(filePath)
        val name: String = file.nameWithoutExtension
        val extension: String = file.extension
        val mimeType: String = mimeTypeMap.getMimeTypeFromExtension(extension) ?: ""

        return Attachment(filePath, filePath, name, extension, mimeType)
    }

    fun createVideoAttachment(filePath: String): Attachment? {
        if (!FileUtils.fileExists(filePath)) return null

        val file = File(filePath)
        val name: String = file.nameWithoutExtension
        val extension: String = file.extension
        val mimeType: String = mimeTypeMap.getMimeTypeFromExtension(extension) ?: ""

        return Attachment(filePath, filePath, name, extension, mimeType)
    }

    private fun copyUriToFile(uri: Uri): File {
        // A provider name like "../a.png" becomes "a.png"; a missing, "." or ".." name falls back
        // to "attachment_<uuid>" plus the extension mapped from the URI's MIME type, e.g. ".png"
        // for "image/png".
        val name: String = attachmentFileName(FileUtils.getFileName(application, uri) ?: "").ifEmpty {
            val ext = FileUtils.getUriMimeType(application, uri)?.let { mimeTypeMap.getExtensionFromMimeType(it) }
            if (ext != null) "attachment_${UUID.randomUUID()}.$ext" else "attachment_${UUID.randomUUID()}"
        }
        val destinationFile = File(filesProvider.getAttachmentsDir(), name)
        FileUtils.copyUriToFile(application, uri, destinationFile)

        // JPEG images are recompressed in place after copying, within 800x600 bounds.
        val mime = FileUtils.getUriMimeType(application, uri)
        mime?.let {
            if (it == "image/jpeg" || it == "image/jpg") {
                compressImage(destinationFile)
            }
        }

        return destinationFile
    }

    private fun attachmentFileName(rawName: String): String {
        val name = File(rawName).name
        return if (name == "." || name == "..") "" else name
    }

    fun createAttachmentFromUri(uri: Uri): Attachment? {
        val file: File = copyUriToFile(uri)

        val mime: String = FileUtils.getUriMimeType(application, uri) ?: ""

        // Routing uses only the MIME prefix: "image/png" goes to the image builder, and a null
        // type becomes "" and falls to the generic builder.
        if (mime.startsWith("image")) {
            return createImageAttachment(file.absolutePath)
        } else if (mime.startsWith("video")) {
            return createVideoAttachment(file.absolutePath)
        } else {
            return createFileAttachment(file.absolutePath)
        }
    }

    private fun compressImage(file: File) {
        // Any decode or save failure is swallowed, leaving the uncompressed copy as it was.
        try {
            val maxWidth = 800
            val maxHeight = 600
            val bitmap = decodeSampled(file.absolutePath, maxWidth, maxHeight)
            saveJpeg(bitmap, file, 100)
        } catch (_: Exception) {
        }
    }
}
