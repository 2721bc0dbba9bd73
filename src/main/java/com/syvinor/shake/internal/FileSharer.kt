/*
 * Offers a file to other apps through the system share chooser, sent as plain text through a
 * content URI from FileUriProvider.
 */
package com.syvinor.shake.internal

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.syvinor.shake.R
import java.io.File

internal object FileSharer {
    fun shareFile(context: Context, file: File) {
        try {
            val fileUri = FileUriProvider.getFileUri(context, file)

            val intent = Intent(Intent.ACTION_SEND).apply {
                // Without this flag the receiving app would get the URI but no permission to read
                // the file behind it.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra(Intent.EXTRA_STREAM, fileUri)
                setDataAndType(fileUri, "text/plain")
            }

            val chooserIntent = Intent.createChooser(
                intent,
                context.getString(R.string.shake_sdk_activity_history_toolbar_share)
            )
            // If no activity can take the chooser, the catch below ends the share without any
            // feedback; other exceptions still propagate.
            context.startActivity(chooserIntent)
        } catch (e: ActivityNotFoundException) {
            // nothing to do
        }
    }
}
