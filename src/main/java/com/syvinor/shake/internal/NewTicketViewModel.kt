package com.syvinor.shake.internal

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.syvinor.shake.form.ShakeForm
import com.syvinor.shake.form.ShakePicker
import com.syvinor.shake.form.ShakeTitle
import com.syvinor.shake.internal.domain.models.Attachment
import com.syvinor.shake.internal.domain.models.ShakeReport

/**
 * The report being written on the new-ticket form, shared through ServiceContainer's ViewModelStore
 * with the screens that work on it (activity history, image marking): the report, its files as
 * attachments, and the form's fields. submit() writes the fields and the attachments (as marked up)
 * into the report and saves it.
 */
internal class NewTicketViewModel(
    application: Application,
    private val shakeReport: ShakeReport,
    shakeForm: ShakeForm,
    private val reportFiller: ReportFiller?,
    attachmentFactory: AttachmentFactory?,
    analyticsTracker: AnalyticsTracker?,
) : AndroidViewModel(application) {

    // The screenshot is copied for editing, so marking it up leaves the original file as it was.
    private val attachments: List<Attachment> =
        listOfNotNull(
            shakeReport.localScreenshot?.let { attachmentFactory?.createImageAttachment(it) },
            shakeReport.localVideo?.let { attachmentFactory?.createVideoAttachment(it) },
        ) + shakeReport.localFiles.mapNotNull { attachmentFactory?.createFileAttachment(it.file.absolutePath) }

    // Text fields and pickers become the items ReportFiller reads; the inspect button and the
    // attachments block hold no value.
    private val fields: List<ListItem> =
        shakeForm.components.mapNotNull { component ->
            when (component) {
                is ShakeTitle ->
                    TextFieldItem(
                        key = component.label,
                        text = component.initialValue ?: "",
                        required = component.required,
                    ).apply { type = "title" }
                is ShakePicker ->
                    PickerField(component.label, component.items.map { PickerField.Option(it.text, it.text, it.tag) })
                else -> null
            }
        }

    fun getReport(): ShakeReport = shakeReport

    fun getAttachments(): List<Attachment> = attachments

    fun getFields(): List<ListItem> = fields

    fun submit() {
        // populate appends the other files to localFiles; the attachments already stand for them,
        // so the list is rebuilt rather than doubled on a second submit.
        shakeReport.localFiles.clear()
        reportFiller?.populate(shakeReport, attachments, fields)
    }
}
