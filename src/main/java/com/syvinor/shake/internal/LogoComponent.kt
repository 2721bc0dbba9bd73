package com.syvinor.shake.internal

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The Shake logo row at the foot of a list (view type 3): its text, its icon and what a tap does.
 */
internal class LogoComponent(
    @param:StringRes val textRes: Int,
    @param:DrawableRes val iconRes: Int,
    val onPressed: () -> Unit,
) : ListItem(order = -1, viewType = 3, tag = "")
