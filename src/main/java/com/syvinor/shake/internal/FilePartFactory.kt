package com.syvinor.shake.internal

import android.content.Context
import android.webkit.MimeTypeMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/** The multipart "file" part of an upload, typed by the file's extension. */
object FilePartFactory {
    /** NetworkUtils' members under one merged name (isConnected, createFilePart): Shake.start's call is its registerConnectivityReceiver. */
    @JvmStatic
    fun initialize(context: Context) = NetworkUtils.registerConnectivityReceiver(context)

    @JvmStatic
    fun createFilePart(file: File): MultipartBody.Part {
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "application/octet-stream"
        return MultipartBody.Part.createFormData("file", file.name, file.asRequestBody(mime.toMediaTypeOrNull()))
    }
}
