package app.ui.extensions

import android.content.res.Configuration
import device.isCompact

/** A screen under the build's 600dp compact width (device.isCompact), where headings step down a size. */
val Configuration.isSmallScreen: Boolean get() = isCompact(this)
