/*
 * Board sizes, with content width left after header and gap.
 */
package app.course2

import app.door.ShadowDimens

internal object BoardDimens {
    val headerHeight = 72f
    val gap = 4f
    val contentWidth = ShadowDimens.width - headerHeight - gap
}
