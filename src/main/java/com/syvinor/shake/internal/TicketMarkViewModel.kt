package com.syvinor.shake.internal

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syvinor.shake.internal.domain.models.Attachment
import com.syvinor.shake.internal.view.BlurImageView
import com.syvinor.shake.internal.view.InkView
import java.io.File

/**
 * State of the screen that marks up an image attachment: the attachment, the picked ink colour,
 * and what the user drew and blurred on it.
 */
internal class TicketMarkViewModel(application: Application) : AndroidViewModel(application) {

    private val attachment = MutableLiveData<Attachment?>()
    private val paletteColor = MutableLiveData<Int?>()

    fun getAttachment(): LiveData<Attachment?> = attachment

    fun getPaletteColor(): LiveData<Int?> = paletteColor

    fun setAttachment(attachment: Attachment?) {
        this.attachment.value = attachment
    }

    fun setSelectedColorIndex(colorIndex: Int) {
        paletteColor.value = colorIndex
    }

    /** Kept on the attachment, so opening it again shows the same marks over the original image. */
    fun setDrawingsAndBlurs(drawings: ArrayList<InkView.Stroke>, blurs: ArrayList<BlurImageView.Blur>) {
        attachment.value?.drawings = drawings
        attachment.value?.blurs = blurs
    }

    /** The marked-up image replaces the attachment's copy that the report sends. */
    fun setScreenshot(screenshot: Bitmap) {
        val target = attachment.value?.editingFile ?: return
        BitmapUtils.saveJpeg(screenshot, File(target), 90)
    }
}
