/*
 * Builds the content of a bottom-sheet message dialog by inflating one layout and filling its
 * image, title, message, button and logo from the constructor arguments. Each optional part is
 * hidden when its argument is null (the logo when showLogo is false), so one layout serves any mix
 * of parts.
 */
package com.syvinor.shake.internal

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.google.android.material.button.MaterialButton
import com.syvinor.shake.R
import com.syvinor.shake.internal.view.ShakeLogoView

internal class DialogMessageItem(
    private val title: String?,
    private val message: String?,
    private val buttonText: String? = null,
    private val onButtonClick: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    private val iconResId: Int? = null,
    private val showLogo: Boolean = false
) : BottomSheet(onDismiss) {

    /**
     * requireViewById throws if the inflated layout lacks any of these ids, so this method and the
     * layout must change together.
     */
    override fun createContentView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.shake_sdk_bottom_sheet_dialog_message, null)

        val image: ImageView = ViewCompat.requireViewById(view, R.id.shake_sdk_dialog_image)
        if (iconResId == null) image.visibility = View.GONE
        iconResId?.let { image.setImageResource(it) }

        val title: TextView = ViewCompat.requireViewById(view, R.id.shake_sdk_dialog_title)
        if (this.title == null) title.visibility = View.GONE
        this.title?.let { title.text = it }

        val message: TextView = ViewCompat.requireViewById(view, R.id.shake_sdk_dialog_message)
        if (this.message == null) message.visibility = View.GONE
        this.message?.let { message.text = it }

        val button: MaterialButton = ViewCompat.requireViewById(view, R.id.shake_sdk_dialog_button)
        if (buttonText == null) button.visibility = View.GONE
        buttonText?.let { button.text = it }

        // The sheet is dismissed after onButtonClick runs, and also when no callback was given, so
        // the button always closes it.
        button.setSafeClickListener {
            onButtonClick?.invoke()
            dismissDialog()
        }

        val logo: ShakeLogoView = ViewCompat.requireViewById(view, R.id.shake_sdk_dialog_logo)
        if (!showLogo) logo.visibility = View.GONE

        return view
    }

}
