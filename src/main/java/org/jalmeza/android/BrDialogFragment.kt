/*
 * Exposes a dialog fragment's arguments as a bundle that is never null.
 */
package org.jalmeza.android

import android.os.Bundle

import androidx.fragment.app.DialogFragment

abstract class BrDialogFragment: DialogFragment() {

    protected val args: Bundle
        get() = arguments ?: Bundle()
}
