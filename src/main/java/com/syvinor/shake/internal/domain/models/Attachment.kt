package com.syvinor.shake.internal.domain.models

import com.syvinor.shake.internal.view.BlurImageView
import com.syvinor.shake.internal.view.InkView
import java.io.Serializable
import java.util.UUID

/**
 * A file attached to the report being written: the file it came from, the copy the report sends,
 * and its name and type.
 */
class Attachment(
    val originalFile: String,
    val editingFile: String,
    val name: String,
    val extension: String,
    val mimeType: String,
) : Serializable {
    val id: String = UUID.randomUUID().toString()

    /** What the user drew and blurred on the image, kept to show it again over the original. */
    var drawings: ArrayList<InkView.Stroke>? = null
    var blurs: ArrayList<BlurImageView.Blur>? = null

    val fileName: String
        get() = if (extension.isEmpty()) name else "$name.$extension"

    val isImage: Boolean
        get() = mimeType.startsWith("image")

    val isVideo: Boolean
        get() = mimeType.startsWith("video")
}
