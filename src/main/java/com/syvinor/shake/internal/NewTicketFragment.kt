package com.syvinor.shake.internal

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.syvinor.shake.R
import com.syvinor.shake.internal.domain.models.CustomField
import com.syvinor.shake.internal.domain.models.ShakeReport
import com.syvinor.shake.report.ShakeFile
import java.io.File

/**
 * The new-ticket form: the user describes the problem, sees the screenshot taken when Shake opened,
 * and sends the report with the files collected for it.
 */
internal class NewTicketFragment : BaseShakeFragment(R.layout.shake_sdk_new_ticket_fragment) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val files = MetadataStore.getCurrentReport()?.attachedFiles().orEmpty()
        val taken = ServiceContainer.invocationData?.screenshotPath?.let { ShakeFile(File(it)) }
        val screenshot = taken?.takeIf { it.exists() } ?: files.firstOrNull { it.file.extension.lowercase() in IMAGE_EXTENSIONS }

        val preview = ViewCompat.requireViewById<ImageView>(view, R.id.shake_sdk_ticket_screenshot)
        if (screenshot != null) {
            preview.setImageBitmap(FileUtils.decodeBitmap(screenshot.file.absolutePath))
        } else {
            preview.visibility = View.GONE
        }

        val description = ViewCompat.requireViewById<EditText>(view, R.id.shake_sdk_description)
        val send = ViewCompat.requireViewById<Button>(view, R.id.shake_sdk_submit_button)
        send.setOnClickListener {
            send.isEnabled = false
            sendReport(description.text.toString(), files, screenshot, send)
        }
    }

    private fun sendReport(description: String, files: List<ShakeFile>, screenshot: ShakeFile?, send: Button) {
        // The report that the library collected when it opened (metadata, logs, device data).
        val invocation = ServiceContainer.invocationData
        val report = invocation?.report ?: ShakeReport()
        report.reportType = report.reportType ?: "manual"
        report.userReported = true
        report.customFields = listOf(CustomField("title", "Description", description))
        report.localScreenshot = screenshot?.file?.absolutePath
        report.localVideo = invocation?.videoPath
        // The collected report already holds the app's files (ShakeReportBuilder, within its limits).
        report.localFiles = (invocation?.report?.localFiles ?: files).filter { it.file != screenshot?.file }.toMutableList()
        Logger2.debug("Sending report from the new ticket screen")

        ReportManager(requireContext()).sendReport(report, object : ReportUploadListener {
            override fun onSuccess(ticketId: String) {
                getHistoryNavigator()?.dismissShakeWithCallback()
            }

            override fun onFailure() {
                // The report waits on disk for the next sync; Shake closes and says the ticket was saved.
                getHistoryNavigator()?.dismissShakeWithCallback()
            }
        })
    }

    private companion object {
        val IMAGE_EXTENSIONS = setOf("png", "jpg", "jpeg", "webp")
    }
}
