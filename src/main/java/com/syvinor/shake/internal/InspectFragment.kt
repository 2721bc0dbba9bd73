package com.syvinor.shake.internal

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syvinor.shake.R

/**
 * The inspect screen of the report screen (ShakeActivity.showInspectScreen): shows the device data
 * that the report of this invocation will send, as InspectTicketPreviewUseCase lays it out.
 */
internal class InspectFragment : BaseShakeFragment(R.layout.shake_sdk_inspect_fragment) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val report = ServiceContainer.invocationData?.report
        val preview = ServiceContainer.getInspectTicketPreview()
        val text = if (report != null && preview != null) {
            preview.execute(InspectTicketPreviewUseCase.Params(report))
        } else {
            ""
        }
        ViewCompat.requireViewById<TextView>(view, R.id.shake_sdk_inspect_ticket_preview).text = text
    }
}
