/*
 * Draws the modal bottom sheet for a BottomSheetNavigator. It works out which arguments changed,
 * skips the body when none did, and fills in default elevation, scrim colour and gesture flag. It
 * then passes the navigator's sheet state and sheet content, plus the screen content, to
 * ModalBottomSheetLayout. Colours travel as packed Long values that are rebuilt into Color, and
 * elevation travels as a Float wrapped in Dp. BottomSheetContentLambda is registered as the
 * restart scope, so a recomposition repeats the call.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package bottomsheet

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object BottomSheetComponents {
    fun BottomSheetContent(
        navigator: BottomSheetNavigator,
        modifier: Modifier,
        sheetGesturesEnabled: Boolean,
        sheetShape: Shape,
        sheetElevation: Float,
        sheetBackgroundColor: Long,
        sheetContentColor: Long,
        scrimColor: Long,
        content: ComposableLambda,
        composer: Composer,
        changed: Int
    ) {
        var sheetGesturesEnabled = sheetGesturesEnabled
        var sheetElevation = sheetElevation
        var scrimColor = scrimColor

        val restartComposer = composer.startRestartGroup(1852297955)
        // When the caller left the navigator's field (bits 1-2) at zero, the composer compares the
        // instance and records 4 for changed or 2 for unchanged.
        val dirty = if ((changed and 6) == 0) {
            changed or (if (restartComposer.changedInstance(navigator)) 4 else 2)
        } else {
            changed
        }
        // Each argument has a three-bit field, for example modifier 32 or 16 and shape 2048 or
        // 1024. The gesture, elevation and scrim fields get fixed values (0x180, 0x2000, 0x400000)
        // without any comparison.
        var dirty2 = (if ((changed and 0x30) == 0) dirty or (if (restartComposer.changed(modifier)) 32 else 16) else dirty) or
            0x180 or (if (restartComposer.changed(sheetShape)) 2048 else 1024) or 0x2000 or
            (if (restartComposer.changed(sheetBackgroundColor)) 131072 else 65536) or
            (if (restartComposer.changed(sheetContentColor)) 1048576 else 524288) or 0x400000
        if ((changed and 0x6000000) == 0) {
            dirty2 = dirty2 or (if (restartComposer.changedInstance(content)) 67108864 else 33554432)
        }
        // 0x2492493 keeps bit 0 and the low bit of every field. The result equals 38347922
        // (0x2492492) only when bit 0 is clear and every field holds an unchanged value such as 2,
        // 16 or 1024, and only then is shouldExecute told nothing changed.
        if (restartComposer.shouldExecute((0x2492493 and dirty2) != 38347922, dirty2 and 1)) {
            restartComposer.startDefaults()
            val dirty3: Int
            // A rerun from BottomSheetContentLambda sets bit 0, so while the defaults stay valid
            // the stored values are kept. Otherwise elevation, scrim and the gesture flag are set
            // from the defaults below.
            if ((changed and 1) != 0 && !restartComposer.defaultsInvalid) {
                restartComposer.skipToGroupEnd()
                dirty3 = dirty2 and 0xfe3f1fff.toInt()
            } else {
                sheetElevation = ModalBottomSheetDefaults.Elevation.value
                // The scrim is onSurface at 0.32 alpha, kept as its packed value in a Long and
                // rebuilt with Color(scrimColor.toULong()) for the layout.
                scrimColor = (@Composable { MaterialTheme.colors } as (Composer, Int) -> Colors)(restartComposer, 0).onSurface.copy(alpha = 0.32f).value.toLong()
                dirty3 = dirty2 and 0xfe3f1fff.toInt()
                sheetGesturesEnabled = true
            }
            restartComposer.endDefaults()
            val sheetState = navigator.sheetState
            val sheetContent = navigator.sheetContent
            // The layout is called through a composable lambda, which takes no change flags of its own.
            (@Composable { ModalBottomSheetLayout(
                { sheetContent.invoke(this, currentComposer, 0) },
                modifier,
                sheetState,
                sheetGesturesEnabled,
                sheetShape,
                androidx.compose.ui.unit.Dp(sheetElevation),
                Color(sheetBackgroundColor.toULong()),
                Color(sheetContentColor.toULong()),
                Color(scrimColor.toULong()),
                content as @Composable () -> Unit,
            ) } as (Composer, Int) -> Unit)(restartComposer, 0)
        } else {
            restartComposer.skipToGroupEnd()
        }
        // The stored lambda reruns this method with the current values, which include the defaults
        // applied above. A null scope registers nothing.
        restartComposer.endRestartGroup()?.updateScope(
            BottomSheetContentLambda(
                navigator,
                modifier,
                sheetGesturesEnabled,
                sheetShape,
                sheetElevation,
                sheetBackgroundColor,
                sheetContentColor,
                scrimColor,
                content,
                changed
            )
        )
    }
}
