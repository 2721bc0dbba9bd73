package com.syvinor.shake.internal

/**
 * A report that is not uploaded yet, as the home list shows it (view type 10 in ComponentAdapter3):
 * its title, when it was made and the screenshot used as its thumbnail.
 */
internal class PendingItemComponent(
    val title: String,
    val time: String,
    val screenshotPath: String?,
) : ListItem(order = -1, viewType = 10, tag = "")
