package org.jalmeza.android.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The size limits MainActivity sets from the smallest screen width: below 600dp the height is
 * limited to it, from 600dp the width; null leaves that side open.
 */
class ViewDeviceOrientationConstraint {
    val heightDpConstraint: MutableState<Int?> = mutableStateOf(null)
    val widthDpConstraint: MutableState<Int?> = mutableStateOf(null)
}

val LocalViewDeviceOrientationConstraint = staticCompositionLocalOf { ViewDeviceOrientationConstraint() }
