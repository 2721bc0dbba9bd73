/*
 * Records a dismissed_zoom analytics action with the given origin and target each time the dialog
 * it is attached to is dismissed.
 */
package org.jalmeza.android.web

import android.content.Context
import android.content.DialogInterface

import org.jalmeza.android.analytics.BrAnalytics

internal class ZoomDismissListener(
        private val zoomView: EmbeddedWebView.ZoomView,
        private val context: Context,
        private val origin: String,
        private val target: String
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        BrAnalytics.trackAction(context, "dismissed_zoom", origin, target)
    }
}
