/*
 * Fills a ShakeReport from the user's attachments and form items, then hands it to ReportManager
 * to send. populate sets the touch event, custom fields, screenshot, video, extra files and tags
 * in that order, and each list helper treats a null list as empty. Attachments are split by path:
 * the first image and the first video become the screenshot and the video, and every other
 * attachment becomes a ShakeFile.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.Attachment
import com.syvinor.shake.internal.domain.models.CustomField
import com.syvinor.shake.internal.domain.models.ShakeReport
import com.syvinor.shake.report.ReportType
import com.syvinor.shake.report.ShakeFile
import java.io.File

internal class ReportFiller(
    private val touchTracker: TouchTracker,
    private val reportManager: ReportManager,
) {

    fun populate(
        shakeReport: ShakeReport,
        attachmentItems: List<Attachment>? = ArrayList(),
        listItems: List<ListItem>? = null
    ) {
        addLastTouchEvent(shakeReport)
        shakeReport.customFields = listItems.toCustomFields()
        shakeReport.localScreenshot = attachmentItems.findScreenshotPath()
        shakeReport.localVideo = attachmentItems.findVideoPath()
        shakeReport.localFiles.addAll(attachmentItems.collectOtherFiles())
        shakeReport.tags.addAll(listItems.collectPickerTags())
        reportManager.sendReport(shakeReport, null)
    }

    /**
     * Example: attachments a.png (image), b.mp4 (video) and c.pdf give [c.pdf]. A second image
     * d.png with its own path would also land here, because only the chosen paths are excluded.
     */
    private fun List<Attachment>?.collectOtherFiles() : List<ShakeFile> =
        this?.mapNotNull {
            if (
                it.editingFile != this.findScreenshotPath()
                && it.editingFile != this.findVideoPath()
            ) {
                ShakeFile(it.fileName, File(it.editingFile))
            } else {
                null
            }
        } ?: emptyList()

    private fun List<Attachment>?.findScreenshotPath(): String? =
        this?.find { it.isImage }?.editingFile

    private fun List<Attachment>?.findVideoPath(): String? =
        this?.find { it.isVideo }?.editingFile

    private fun List<ListItem>?.collectPickerTags(): List<String> =
        this?.mapNotNull {
            if (it.type == "picker") {
                val itemPicker = it as? PickerField
                // selectedIndex must be a valid index into items, since get throws otherwise. A
                // null item list yields no tag, and so does an item that is not a PickerField.
                itemPicker?.items?.get(itemPicker.selectedIndex)?.tag
            } else {
                null
            }
        } ?: emptyList()

    private fun List<ListItem>?.toCustomFields(): List<CustomField> =
        this?.mapNotNull {
            // Text-like items carry their typed text as the value, and pickers carry the selected
            // option's key. Other types are dropped, and a failed cast still yields a CustomField
            // with null parts.
            when (it.type) {
                "text_input"
                    , "title"
                    , "email" -> {
                    val itemText = it as? TextFieldItem
                    CustomField(
                        itemText?.type,
                        itemText?.key,
                        itemText?.text
                    )
                }
                "picker" -> {
                    val itemPicker = it as? PickerField
                    CustomField(
                        itemPicker?.type,
                        itemPicker?.key,
                        itemPicker?.items?.get(itemPicker.selectedIndex)?.key
                    )
                }
                else -> null
            }
        } ?: emptyList()

    private fun addLastTouchEvent(shakeReport: ShakeReport) {
        // Crash reports take the last recorded touch and all others the current one. A missing
        // report type counts as not a crash.
        if (ReportType.isCrashReport(shakeReport.reportType ?: "")) {
            touchTracker.getLastTouchEvent()?.run {
                shakeReport.activityHistory?.touchEvents?.add(this)
            }
        } else {
            touchTracker.getCurrentTouchEvent()?.run {
                shakeReport.activityHistory?.touchEvents?.add(this)
            }
        }
    }
}
