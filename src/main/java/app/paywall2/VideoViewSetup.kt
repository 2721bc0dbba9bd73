/*
 * Prepares a VideoView with a white background and an android.resource URI using the package name
 * as authority and resId as path. It then attaches error, info and prepared listeners and runs the
 * caller's setup last, after all of these.
 */
package app.paywall2

import android.net.Uri
import android.widget.VideoView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class VideoViewSetup(val resId: Int, val setup: (VideoView) -> Unit) : (VideoView) -> Unit
{
    override fun invoke(v: VideoView) {
        v.setBackgroundColor(Color.White.toArgb())
        val uri = Uri.Builder().scheme("android.resource").authority(v.context.packageName).path(resId.toString()).build()
        v.setVideoURI(uri)
        v.setOnErrorListener(VideoErrorListener(resId))
        v.setOnInfoListener(VideoInfoListener(v))
        v.setOnPreparedListener(VideoPreparedListener())
        setup(v)
    }
}
