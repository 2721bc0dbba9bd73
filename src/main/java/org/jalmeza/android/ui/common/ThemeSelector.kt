/*
 * Uses the home state's theme only when custom themes are enabled, otherwise Light.
 */
package org.jalmeza.android.ui.common

import settings.Preferences
import state.HomeState
import state.Theme

fun ThemeSelector(p: Preferences, state: HomeState): Theme =
    if (p.useCustomTheme) state.theme else Theme.Light
