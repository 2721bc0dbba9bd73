/*
 * Renders a course item as a spinner bubble whose inner content depends on the item's orientation.
 * CourseItem owns the bubble text and hands CourseList to KojiSpinnerView as the content lambda.
 * On the vertical path, CourseList creates a state path once and binds the item's state to it.
 * Otherwise it shows a reaction widget whose state is reset to Idle whenever the screen changes.
 */
package app.course.ui2

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.endstate2.EndstatePageScope
import app.nux.NuxPage.Header
import app.nux.NuxPage.Item
import app.theme.Spacing
import app.theme.withSpacing
import app.ui.components.BubbleAlignment
import app.ui.components.KojiSpinnerView
import app.ui.components.KojiView
import app.ui.components.NotificationSettingsViewModel
import app.util.isTablet

@Composable
fun CourseItem(item: Item, screen: Header?, modifier: Modifier = Modifier) {
    val vertical = item.isVertical()
    // Vertical items get the bubble below the content, others get it at the end.
    val alignment = rememberUpdatedState(if (vertical) BubbleAlignment.Bottom else BubbleAlignment.End)
    // Starts as null until the item's flow emits, so the bubble first shows the screen title.
    val text by item.text.collectAsState(null)
    val bubbleText = remember { mutableStateOf<String?>(null) }

    KojiSpinnerView(bubbleText, { CourseList(item, screen) }, modifier = modifier.withSpacing(Spacing.Default), alignment = alignment.value)
    // Reruns when either the title or the collected text changes; the item text wins and the title
    // is only the fallback.
    LaunchedEffect(screen?.title(), text) {
        bubbleText.value = text ?: screen?.title()
    }
}

@Composable
fun CourseList(item: Item, screen: Header?, modifier: Modifier = Modifier) {
    val vertical = item.isVertical()

    if (vertical) {
        // Created once for as long as this stays in composition, even if item changes; the effect
        // below rebinds when item.state() changes.
        val path = remember { item.state().create() }
        val topPadding = modifier.scale(1.8f, 1.8f)
        val configuration = LocalConfiguration.current
        // The animation takes a share of the screen width, but never more than 120dp.
        val width = (configuration.screenWidthDp / 3.5f).dp
        // For example, a 360dp-wide screen gives about 102.9dp, which is kept, while 600dp gives
        // about 171.4dp, which is capped to 120dp.
        val maxWidth = if (width > 120.dp) 120.dp else width
        KojiView(path, modifier = topPadding.size(maxWidth))
        LaunchedEffect(item.state(), path) {
            item.state().bind(path)
        }
    } else {
        val animatedKojiAlignment = remember { mutableStateOf<EndstatePageScope.Reaction>(EndstatePageScope.Reaction.Idle) }
        // The box is 72dp on tablets and 48dp otherwise, drawn at 1.4x scale.
        val endPadding = modifier.scale(1.4f, 1.4f).size(if (isTablet(LocalConfiguration.current)) 72.dp else 48.dp)
        NotificationSettingsViewModel(notificationSettings = animatedKojiAlignment, modifier = endPadding)
        // Keyed on screen, so moving to another screen puts the reaction back to Idle.
        LaunchedEffect(screen) {
            animatedKojiAlignment.value = EndstatePageScope.Reaction.Idle
        }
    }
}
