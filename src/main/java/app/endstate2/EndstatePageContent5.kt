/*
 * Renders a page body as a vertically scrolling, horizontally centered column holding a large
 * keyhole image, the title from state, one selectable row per entry in state.items, and a footer
 * with a secondary button. invoke first derives a bit field from its int argument, then either
 * emits all of this content in a fixed order or takes the single call in its else branch. The
 * keyhole and key images are built from path data on first use and kept in KeyholeIconCache and
 * Key3dIconCache, so later passes reuse them. The selection counter is read for every row's tint
 * and handed to both the per-row select action and the footer action, and one scroll state is
 * shared by the column and the footer.
 */
package app.endstate2

import android.content.res.Configuration
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.analytics.ArrangementPresets
import app.analytics.ColumnPolicies
import app.analytics.ModifierHelper
import app.compose.CompositeKeyHelper
import app.device.DeviceConfiguration
import kotlin.jvm.functions.Function0
import app.graphics.ImageContent
import app.install.BorderModifiers
import app.install.ComposeHelper
import app.install.NodeUpdater
import app.install.StringResources
import app.iterator.ProgressCounter
import app.layout.AlignmentFactory
import app.material.TextComponents
import app.material.Theme
import app.material.ThemeLocals
import app.node.UiNodeFactory
import app.theme.AppTypography
import app.theme.ButtonColors
import app.theme.ColorSwatches
import app.theme.TypographyDefaults
import app.ui.extensions.PathPainter
import content.access.MeteredContent
import endstate.EndstateContentKt
import endstate2.EndstateAction
import icons.IconScope
import icons.Key3dIconCache
import icons.KeyholeIconCache
import icons.PadlockIridescentIconKt

/**
 * Holds the page inputs: state supplies the title and item list, onRetry and onContinue reach only
 * the footer action, and selection is read per row and given to both row and footer actions.
 * Implementing Function3 lets an instance be called with the page scope, a Composer and an int
 * whose low bits invoke tests.
 */
class EndstatePageContent5(
    val state: MeteredContent,
    val onRetry: Function0,
    val onContinue: Function0,
    val selection: ProgressCounter,
) : Function3<EndstatePageScope, Composer, Int, Unit> {

    /**
     * Combines bits of intValue with the result of a check on the scope, then uses that value both
     * to choose whether to emit content and, masked, as the int passed to footer.
     */
    override fun invoke(
        endstatePageScope: EndstatePageScope,
        composer: Composer,
        intValue: Int,
    ) {
        // When neither bit of mask 6 is set, 4 or 2 is added depending on composer.J for the
        // scope; otherwise intValue is kept. Example: intValue 0 with J true gives 4, with J false
        // gives 2; intValue 2 already has a bit of mask 6 and stays 2.
        val changed =
            if ((intValue and 6) == 0) intValue or (if (composer.J(endstatePageScope)) 4 else 2) else intValue
        // The second argument is false only when bits 2 and 16 are set and bit 1 is clear.
        // Example: changed 18 gives 18 and 0x13 = 18, so false; changed 19 gives 19 and changed 4
        // gives 0, both true.
        if (composer.A(changed and 1, (changed and 0x13) != 18)) {
            // One scroll state serves both the column's verticalScroll and the footer call at the
            // end, so both see the same scroll position; creating a second one here would separate
            // them.
            val scrollState = BorderModifiers.rememberScrollState(composer)
            // Landscape is computed from the Configuration obtained for LocalConfiguration and
            // only chooses the bottom padding below.
            val isLandscape = DeviceConfiguration.isLandscape(composer.u(LocalConfiguration) as Configuration)
            // The page scope's weight of 1.0f with fill true is applied first, before the scroll
            // modifier; bottom padding is 24.dp in landscape and 32.dp otherwise and is the last
            // element of the chain.
            val modifierJ = ModifierHelper.insetsPadding(
                BorderModifiers.verticalScroll(
                    endstatePageScope.weight(Modifier, 1.0f, true),
                    scrollState,
                    false,
                    14,
                )
            ).padding(bottom = if (isLandscape) 24.dp else 32.dp)

            // Column layout node emitted by hand
            val horizontalCenter = AlignmentFactory.Defaults.centerHorizontally
            // Children are stacked with the preset vertical arrangement and centered horizontally,
            // so the image, title and rows share one center line.
            val measurePolicy =
                ColumnPolicies.columnMeasurePolicy(ArrangementPresets.vertical, horizontalCenter, composer, 48)
            val compositeKeyHash = composer.D()
            val localMap = composer.y()
            // The modifier chain built above is passed with the composer to
            // androidx.compose.ui.c_2.c, and its result, not modifierJ itself, is what the node
            // receives.
            val materializedModifier = androidx.compose.ui.c_2.c(modifierJ, composer)
            val nodeConstructor = UiNodeFactory.Companion.constructor
            // When composer.t() returns null, ComposeHelper.invalidApplier is called before any
            // node calls.
            if (composer.t() == null) {
                ComposeHelper.invalidApplier()
            }
            composer.r()
            // composer.l() chooses between handing nodeConstructor to o and calling z; the same
            // l() check also forces the key-hash update further down.
            if (composer.l()) {
                composer.o(nodeConstructor)
            } else {
                composer.z()
            }
            // The node receives its measure policy, then the local map, then the key hash when
            // needed, then the modifier, each through NodeUpdater.set or CompositeKeyHelper.apply.
            NodeUpdater.set(composer, UiNodeFactory.Companion.setMeasurePolicy, measurePolicy)
            NodeUpdater.set(composer, UiNodeFactory.Companion.setCompositionLocals, localMap)
            val setKeyHash = UiNodeFactory.Companion.setKeyHash
            // The key hash is applied only when l() is true or f() differs from the hash read
            // above; otherwise the stored value is left alone. compositeKeyHash is passed twice to
            // apply.
            if (composer.l() || composer.f() != compositeKeyHash) {
                CompositeKeyHelper.apply(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
            }
            NodeUpdater.set(composer, UiNodeFactory.Companion.setModifier, materializedModifier)

            // Built once, then reused from the cache
            var keyholeIcon = KeyholeIconCache.icon
            if (keyholeIcon == null) {
                // Viewport and default size are both 300, so one path unit is one dp at default
                // size; all coordinates below assume that 300 by 300 space.
                val builder = ImageVector.Builder(
                    name = "KeyholeWithKojiIridescent",
                    defaultWidth = 300.dp,
                    defaultHeight = 300.dp,
                    viewportWidth = 300.0f,
                    viewportHeight = 300.0f,
                )
                // Paths are drawn in the order added, so this first one lies under every later
                // path. Its gradient starts at 0.32 with alpha 0, and a linear gradient repeats
                // its first stop color before that point, so the first 32 percent of the ramp is
                // transparent. It passes 0.5f and 998 where most later paths pass 0.0f and 1014.
                PathPainter.addPath(
                    IconScope, builder, "M194,48.94l-197.2,-48.1v298.43l219.84,-51.81z", null,
                    Brush.linearGradient(
                        0.32f to ColorSwatches.glowStart.value.copy(alpha = 0.0f),
                        0.62f to ColorSwatches.glowMid.value.copy(alpha = 0.8f),
                        0.75f to Color(4294929365),
                        1.0f to ColorSwatches.highlight.value,
                        start = Offset(-99.26f, 203.27f),
                        end = Offset(213.95f, 200.66f),
                    ),
                    0.5f, null, 0.0f, 0.0f, 998,
                )
                // This gradient spans only the short stretch from (165.58, 147.77) to (214.49,
                // 163.12); outside it the end colors are held, so most of the shape shows one end
                // color or the other.
                PathPainter.addPath(
                    IconScope, builder,
                    "M225.34,121.86c1.97,-3.09 2.1,-7 0.33,-10.2l-27.9,-50.61a9.99,9.99 0,0 0,-8.74 -5.17h-53.46a9.99,9.99 0,0 0,-8.81 5.3l-27.15,50.99a9.98,9.98 0,0 0,0.36 10l25.12,40.01a9.99,9.99 0,0 1,0.38 9.95l-27.76,52.9a9.99,9.99 0,0 0,8.84 14.63h111.39a9.99,9.99 0,0 0,8.84 -14.63l-27.67,-52.73Z",
                    null,
                    Brush.linearGradient(
                        0.0f to ColorSwatches.keyholeInnerStart.value,
                        1.0f to ColorSwatches.keyholeInnerEnd.value,
                        start = Offset(165.58f, 147.77f),
                        end = Offset(214.49f, 163.12f),
                    ),
                    0.0f, null, 0.0f, 0.0f, 1014,
                )
                // The fill is ColorSwatches.shadow itself rather than a gradient built from its
                // value.
                PathPainter.addPath(
                    IconScope, builder,
                    "M218.49,239.66h-83.05a9.99,9.99 0,0 1,-8.98 -14.38l26.61,-54.4a9.99,9.99 0,0 0,-0.4 -9.52l-23.48,-39.32a9.99,9.99 0,0 1,-0.24 -9.82l27.2,-51.05a9.99,9.99 0,0 1,8.82 -5.3h-29.43a9.99,9.99 0,0 0,-8.8 5.26l-27.14,50.44a9.99,9.99 0,0 0,0.27 9.92l23.98,39.43a9.99,9.99 0,0 1,0.41 9.63l-27.09,54.69a9.99,9.99 0,0 0,8.95 14.42Z",
                    null, ColorSwatches.shadow, 0.0f, null, 0.0f, 0.0f, 1014,
                )
                // Start and end share x 137.36, so this gradient changes only vertically, from
                // depthStart at y 204.81 down to depthEnd at y 228.44.
                PathPainter.addPath(
                    IconScope, builder,
                    "M129.45,225.29a9.99,9.99 0,0 0,8.9 14.37h-31.8a9.99,9.99 0,0 1,-8.84 -14.63l27.3,-52.03a10,10 0,0 0,1.02 -3.04h29.8a9.96,9.96 0,0 1,-0.95 3.26Z",
                    null,
                    Brush.linearGradient(
                        0.0f to ColorSwatches.depthStart.value,
                        1.0f to ColorSwatches.depthEnd.value,
                        start = Offset(137.36f, 204.81f),
                        end = Offset(137.36f, 228.44f),
                    ),
                    0.0f, null, 0.0f, 0.0f, 1014,
                )
                PathPainter.addPath(
                    IconScope, builder, "M110.77,200.14h30.96l13.15,-26.92c0.5,-1.04 0.82,-2.15 0.95,-3.26h-29.8Z", null,
                    ColorSwatches.band, 0.0f, null, 0.0f, 0.0f, 1014,
                )
                // The end point lies above the start (y 105.81 versus 167.51), so sheenStart sits
                // at the bottom of the shape and glowMid at the top.
                PathPainter.addPath(
                    IconScope, builder,
                    "M125.32,172.36h29.93a10,10 0,0 0,-0.79 -8.67l-25.24,-42a9.99,9.99 0,0 1,-0.71 -8.86h-29.49a10,10 0,0 0,0.78 8.63Z",
                    null,
                    Brush.linearGradient(
                        0.0f to ColorSwatches.sheenStart.value,
                        1.0f to ColorSwatches.glowMid.value,
                        start = Offset(138.48f, 167.51f),
                        end = Offset(138.48f, 105.81f),
                    ),
                    0.0f, null, 0.0f, 0.0f, 1014,
                )
                // Here depthStart is at y 73.28 and depthEnd at y 59.44, so this depth ramp runs
                // upward, the reverse of the depth gradient at x 137.36 above.
                PathPainter.addPath(
                    IconScope, builder,
                    "M147.25,77.76h-29.45l8.95,-16.63a9.99,9.99,0,0,1,8.8,-5.25h29.4a9.99,9.99,0,0,0,-8.8,5.27z",
                    null,
                    Brush.linearGradient(
                        0.0f to ColorSwatches.depthStart.value,
                        1.0f to ColorSwatches.depthEnd.value,
                        start = Offset(141.38f, 73.28f),
                        end = Offset(141.38f, 59.44f),
                    ),
                    0.0f, null, 0.0f, 0.0f, 1014,
                )
                // Passes 1010 instead of 1014. Its five stops begin and end with highlight, and
                // the ramp runs from (220.79, 36.1) toward (28.74, 107.35), right to left and
                // downward.
                PathPainter.addPath(
                    IconScope, builder,
                    "M231.9,107.99l-27.1,-50.61a17.98,17.98,0,0,0,-15.85,-9.5h-53.4a17.98,17.98,0,0,0,-15.84,9.5l-27.1,50.6a17.98,17.98,0,0,0,0.66,18.12l27.24,42.99a2,2,0,0,1,0.1,1.94l-24.8,50.75a17.98,17.98,0,0,0,16.16,25.87h100.55a17.98,17.98,0,0,0,16.16,-25.87l-24.8,-50.74a2,2,0,0,1,0.11,-1.94l27.25,-43a17.98,17.98,0,0,0,0.66,-18.11zm-7.41,13.83a9.99,9.99,0,0,0,0.37,-10.06l-27.1,-50.6a9.99,9.99,0,0,0,-8.81,-5.28h-53.4a9.99,9.99,0,0,0,-8.8,5.27l-27.1,50.61a9.99,9.99,0,0,0,0.36,10.06l27.25,42.99a9.99,9.99,0,0,1,0.54,9.73l-24.8,50.75a9.99,9.99,0,0,0,8.97,14.37h100.55a9.99,9.99,0,0,0,8.98,-14.37l-24.8,-50.74a9.99,9.99,0,0,1,0.54,-9.73z",
                    null,
                    Brush.linearGradient(
                        0.0f to ColorSwatches.highlight.value,
                        0.23f to ColorSwatches.glowMid.value,
                        0.47f to ColorSwatches.frameMid.value,
                        0.81f to ColorSwatches.frameEdge.value,
                        1.0f to ColorSwatches.highlight.value,
                        start = Offset(220.79f, 36.1f),
                        end = Offset(28.74f, 107.35f),
                    ),
                    0.0f, null, 0.0f, 0.0f, 1010,
                )
                // Radial fill centered at (183.4, 100.53): haloStart at the center blends to
                // haloEnd at radius 74.61, and haloEnd is held beyond that distance.
                PathPainter.addPath(
                    IconScope, builder,
                    "M225.46,113.06a9.95,9.95,0,0,1,-0.93,8.78l-27.26,42.96a9.94,9.94,0,0,0,-0.55,9.68l5.93,12.2c-0.81,0.3,-1.67,0.54,-2.58,0.76a19.97,19.97,0,0,1,-19.06,-5.25c-6.39,-6.78,-17.27,-13.93,-27.04,-17.16c-4.2,-1.4,-11.64,-5.23,-13.92,-15.05v-0.01c-2.27,-9.82,2.73,-16.54,5.89,-19.63c7.36,-7.2,14,-18.4,16.75,-27.3a19.98,19.98,0,0,1,14.82,-13.08c9.9,-2.3,16.67,2.7,19.07,5.24c6.38,6.78,17.26,13.93,27.04,17.17z",
                    null,
                    Brush.radialGradient(
                        0.0f to ColorSwatches.haloStart.value,
                        1.0f to ColorSwatches.haloEnd.value,
                        center = Offset(183.4f, 100.53f),
                        radius = 74.61f,
                    ),
                    0.0f, null, 0.0f, 0.0f, 1014,
                )
                PathPainter.addPath(
                    IconScope, builder,
                    "M188.8,106.32a8.75,8.75,0,0,1,9.95,6.66l6.31,27.3c-4.85,0.39,-10,1.18,-15.27,2.4a101.42,101.42,0,0,0,-20.3,6.93l-6.55,-28.35a8.75,8.75,0,0,1,6.01,-10.35z",
                    null, ColorSwatches.highlight, 0.0f, null, 0.0f, 0.0f, 1014,
                )
                PathPainter.addPath(
                    IconScope, builder, "M193.24,113.84l-18.18,4.21l4.21,18.18l18.18,-4.2z", null,
                    ColorSwatches.keyholeSlot, 0.0f, null, 0.0f, 0.0f, 1014,
                )
                // One addPath call carries two closed subpaths, both filled with highlight.
                PathPainter.addPath(
                    IconScope, builder,
                    "M143.8,99.06l2.16,6.15l6.14,2.16l-6.14,2.16l-2.16,6.13l-2.16,-6.13l-6.14,-2.16l6.14,-2.16zM175.32,191.24l3.31,13.18l13.2,3.32l-13.2,3.31l-3.3,13.19l-3.32,-13.19l-13.19,-3.31l13.19,-3.32z",
                    null, ColorSwatches.highlight, 0.0f, null, 0.0f, 0.0f, 1014,
                )
                PathPainter.addPath(
                    IconScope, builder,
                    "M59.44,146.8l5.45,21.67l21.66,5.45l-21.66,5.44l-5.45,21.67l-5.44,-21.67l-21.67,-5.44l21.67,-5.45z",
                    null,
                    Brush.linearGradient(
                        0.0f to ColorSwatches.sparkleStart.value,
                        1.0f to ColorSwatches.glowMid.value,
                        start = Offset(55.9f, 146.81f),
                        end = Offset(62.94f, 197.65f),
                    ),
                    0.0f, null, 0.0f, 0.0f, 1014,
                )
                // The end point lies at y -17.38, above the viewport, so only part of the ramp
                // between the two points falls inside the image.
                PathPainter.addPath(
                    IconScope, builder,
                    "M248.85,23.51l3.95,15.73l15.73,3.95l-15.73,3.95l-3.95,15.73l-3.95,-15.73l-15.74,-3.95l15.74,-3.95z",
                    null,
                    Brush.linearGradient(
                        0.0f to ColorSwatches.sparkleStart.value,
                        1.0f to ColorSwatches.sparkleEnd.value,
                        start = Offset(251.09f, 62.87f),
                        end = Offset(233.65f, -17.38f),
                    ),
                    0.0f, null, 0.0f, 0.0f, 1014,
                )
                // Start x 305.12 lies past the 300-unit viewport edge; the stops at 0 and 1 are
                // both highlight, so the ramp returns to its starting color.
                PathPainter.addPath(
                    IconScope, builder,
                    "M259.99,180.23l2.76,10.98l10.98,2.76l-10.98,2.76l-2.76,10.98l-2.76,-10.98l-10.99,-2.76l10.99,-2.76z",
                    null,
                    Brush.linearGradient(
                        0.0f to ColorSwatches.highlight.value,
                        0.06f to ColorSwatches.frameEdge.value,
                        0.53f to Color(4291999743),
                        0.73f to ColorSwatches.glowMid.value,
                        1.0f to ColorSwatches.highlight.value,
                        start = Offset(305.12f, 193.97f),
                        end = Offset(250.16f, 159.74f),
                    ),
                    0.0f, null, 0.0f, 0.0f, 1014,
                )
                // The vector is built only after every path is added, and the result is stored so
                // this whole block runs only while the cache is empty.
                keyholeIcon = builder.build()
                KeyholeIconCache.icon = keyholeIcon
            }
            // The color filter comes from ButtonColors.iconColorFilter for the Theme obtained for
            // ThemeLocals.localTheme.
            ImageContent.image(
                keyholeIcon,
                null,
                ButtonColors.iconColorFilter(composer.u(ThemeLocals.localTheme) as Theme),
                composer,
                48,
                60,
            )

            val title = state.title
            // The title uses the scope's contentModifier plus 8.dp below it and is centered; its
            // style comes from the AppTypography obtained for TypographyDefaults.localTypography.
            val titleModifier = endstatePageScope.contentModifier().padding(bottom = 8.dp)
            val textAlign = TextAlign.Center
            val titleStyle = (composer.u(TypographyDefaults.localTypography) as AppTypography).titleStyle
            TextComponents.text(
                title, titleModifier, 0L, 0L, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null, titleStyle,
                composer, 0, 0, 65020,
            )

            // The call with key 1392098210 is paired with composer.B() after the loop; both run
            // even when items is empty and no row is emitted, so keep them together when moving
            // the loop.
            composer.K(1392098210)
            // Rows follow list order, and a row counts as selected when its index equals
            // selection.current(), which is read again for each item. Example: current() returning
            // 1 marks only the second row; a value outside 0 until items.size marks none.
            state.items.forEachIndexed { index, item ->
                val isSelected = selection.current() == index
                // The when has no else branch, so any new Kind needs its own icon here.
                val icon = when (item.kind) {
                    MeteredContent.Item.Kind.KEY -> {
                        // Same build-once cache pattern as the keyhole image, but with a 48 by 48
                        // viewport at 48.dp, so path units again equal dp.
                        var keyIcon = Key3dIconCache.icon
                        if (keyIcon == null) {
                            val builder = ImageVector.Builder(
                                name = "Key3dIridescent",
                                defaultWidth = 48.dp,
                                defaultHeight = 48.dp,
                                viewportWidth = 48.0f,
                                viewportHeight = 48.0f,
                            )
                            PathPainter.addPath(
                                IconScope, builder,
                                "M4,29l-2.55,2.87l2.3,8.56c0.206,0.778,0.616,1.47,1.17,2.02l2.58,-2.45zM23.42,31.4l-1.28,-4.82l-2.5,2.51l1.29,4.82zM27.24,18.31l6.92,3.52l2.5,-2.5l-6.91,-3.52z",
                                null, ColorSwatches.frameEdge, 0.0f, null, 0.0f, 0.0f, 1014,
                            )
                            PathPainter.addPath(
                                IconScope, builder,
                                "M23.22,42.49l-2.49,2.49c-1.129,1.131,-2.776,1.573,-4.32,1.16l-7.78,-2.08l2.67,-2.66z",
                                null,
                                Brush.linearGradient(
                                    0.35f to ColorSwatches.keyBase.value,
                                    1.0f to ColorSwatches.depthEnd.value,
                                    start = Offset(-1.6f, 38.42f),
                                    end = Offset(20.51f, 47.2f),
                                ),
                                0.0f, null, 0.0f, 0.0f, 1014,
                            )
                            PathPainter.addPath(
                                IconScope, builder, "M43.51,12.49l-6.9,-3.54l-1.64,1.64l6.88,3.56z", null,
                                ColorSwatches.keyStripe, 0.0f, null, 0.0f, 0.0f, 1014,
                            )
                            PathPainter.addPath(
                                IconScope, builder, "M20.44,25.11l-4.5,-1.2c0,0,-2.486,2.52,-2.5,2.5l4.5,1.21z", null,
                                ColorSwatches.shadow, 0.0f, null, 0.0f, 0.0f, 1014,
                            )
                            PathPainter.addPath(
                                IconScope, builder,
                                "M8.63,44.06l2.67,-2.66l-3.8,-1.5l-2.58,2.55c0.54,0.54,1.22,0.94,1.99,1.15z",
                                null, ColorSwatches.keyBase, 0.0f, null, 0.0f, 0.0f, 1014,
                            )
                            PathPainter.addPath(
                                IconScope, builder,
                                "M4.86,24.11l-0.86,5.22l-2.55,2.54l-0.25,-0.94c-0.413,-1.544,0.029,-3.191,1.16,-4.32z",
                                null, ColorSwatches.keyCorner, 0.0f, null, 0.0f, 0.0f, 1014,
                            )
                            PathPainter.addPath(
                                IconScope, builder,
                                "M19.1,35.73l-5.9,-1.59l-1.58,-5.9l4.32,-4.33l4.5,1.2l9.31,-9.3l6.91,3.52l5.19,-5.18c-0.01,-0.011,-6.88,-3.56,-6.88,-3.56l1.64,-1.64l6.9,3.54l2.69,-2.69c1.196,-1.215,0.919,-3.232,-0.56,-4.08l-6.62,-3.74c-0.875,-0.491,-1.97,-0.34,-2.68,0.37l-15.03,15.03l-5.17,-1.38c-1.542,-0.416,-3.189,0.022,-4.32,1.15l-6.96,6.96c-1.131,1.129,-1.573,2.776,-1.16,4.32l2.55,9.5c0.409,1.543,1.609,2.752,3.15,3.17l9.5,2.54c1.542,0.416,3.189,-0.022,4.32,-1.15l6.96,-6.96c1.131,-1.129,1.573,-2.776,1.16,-4.32l-1.39,-5.18l5.01,-5l-4.82,-2.46l-8,8.01l1.28,4.82z",
                                null,
                                Brush.linearGradient(
                                    0.15f to ColorSwatches.sheenStart.value,
                                    0.35f to ColorSwatches.keyMid.value,
                                    0.61f to ColorSwatches.glowMid.value,
                                    0.91f to ColorSwatches.shadow.value,
                                    start = Offset(16.05f, -5.66f),
                                    end = Offset(30.95f, 51.78f),
                                ),
                                0.0f, null, 0.0f, 0.0f, 1014,
                            )
                            // This path and the next pass 0.4f and 998 like the keyhole's first
                            // path, and both fade from transparent keyShineStart to keyShineEnd
                            // along the same line.
                            PathPainter.addPath(
                                IconScope, builder,
                                "M31.73,6.96l3.06,11.42l-5.04,-2.57l-9.3,9.3l-4.5,-1.2l-2.49,2.48l-2.3,-8.59l0.66,-0.65a4.47,4.47,0,0,1,4.32,-1.16l5.17,1.39z",
                                null,
                                Brush.linearGradient(
                                    0.0f to ColorSwatches.keyShineStart.value.copy(alpha = 0.0f),
                                    1.0f to ColorSwatches.keyShineEnd.value,
                                    start = Offset(16.43f, -1.55f),
                                    end = Offset(27.36f, 40.55f),
                                ),
                                0.4f, null, 0.0f, 0.0f, 998,
                            )
                            PathPainter.addPath(
                                IconScope, builder,
                                "M15.72,34.82l3.39,0.9l4.32,-4.32l-1.29,-4.82l8.01,-8.01l4.82,2.45l-5,5.01l1.38,5.18a4.47,4.47,0,0,1,-1.16,4.32l-6.96,6.95a4.47,4.47,0,0,1,-4.31,1.16l-0.9,-0.24z",
                                null,
                                Brush.linearGradient(
                                    0.0f to ColorSwatches.keyShineStart.value.copy(alpha = 0.0f),
                                    1.0f to ColorSwatches.keyShineEnd.value,
                                    start = Offset(16.43f, -1.55f),
                                    end = Offset(27.36f, 40.55f),
                                ),
                                0.4f, null, 0.0f, 0.0f, 998,
                            )
                            keyIcon = builder.build()
                            Key3dIconCache.icon = keyIcon
                        }
                        keyIcon
                    }
                    // Timer items get the padlock image from getPadlockIridescent instead of a
                    // cache held in this class.
                    MeteredContent.Item.Kind.TIMER -> PadlockIridescentIconKt.getPadlockIridescent(IconScope)
                }
                val isTimer = item.kind == MeteredContent.Item.Kind.TIMER
                val itemTitle = item.title
                val itemSubtitle = item.subtitle
                // Unselected rows get baseColors shade(200); a selected row whose source is
                // PAYWALL gets highlightColors tone(500); any other selected row gets baseColors
                // shade(600). Each branch brackets its lookup with its own key and composer.B().
                // Example: selection at 0 with items [KEY from PAYWALL, TIMER from PAYWALL] gives
                // tone(500) to the first row and shade(200) to the second.
                val tint = if (!isSelected) {
                    composer.K(2117001947)
                    val shade = ButtonColors.baseColors(composer.u(ThemeLocals.localTheme) as Theme).shade(200)
                    composer.B()
                    shade
                } else if (item.source == MeteredContent.Item.Source.PAYWALL) {
                    composer.K(2117005104)
                    val tone = ButtonColors.highlightColors(composer.u(ThemeLocals.localTheme) as Theme).tone(500)
                    composer.B()
                    tone
                } else {
                    composer.K(2117008059)
                    val shade = ButtonColors.baseColors(composer.u(ThemeLocals.localTheme) as Theme).shade(600)
                    composer.B()
                    shade
                }
                // Each row sits 16.dp below the element above it.
                val itemModifier = endstatePageScope.contentModifier().padding(top = 16.dp)
                // index is the only value passed to h here, so apart from a slot holding
                // Composer.Empty it alone decides whether a new SelectItemAction replaces the
                // stored one.
                val indexChanged = composer.h(index)
                var onSelect = composer.f()
                if (indexChanged || onSelect === Composer.Empty) {
                    onSelect = SelectItemAction(index, selection)
                    composer.C(onSelect)
                }
                // onSelect holds either the new SelectItemAction or the value returned by f(),
                // hence the cast to Function0.
                EndstateItemRow.itemRow(
                    icon, isTimer, itemTitle, itemSubtitle, tint, itemModifier, onSelect as Function0, composer, 0,
                )
            }
            // Matches the K call made before the loop; H() follows, and both run even when no row
            // was emitted.
            composer.B()
            composer.H()

            // The footer label comes from the Endstate_Metered_Secondary_Button string resource.
            val label = StringResources.stringResource(R.string.Endstate_Metered_Secondary_Button, composer)
            // The infix or does not short-circuit, so J runs for state, onRetry and onContinue on
            // every pass even after one returns true; selection is not part of this check.
            val invalid = composer.J(state) or composer.J(onRetry) or composer.J(onContinue)
            var onSecondaryClick = composer.f()
            if (invalid || onSecondaryClick === Composer.Empty) {
                // The footer action captures state, both callbacks and selection, and is rebuilt
                // only when invalid is true or the slot holds Composer.Empty.
                onSecondaryClick = SecondaryButtonAction(state, onRetry, onContinue, selection)
                composer.C(onSecondaryClick)
            }
            // The footer shares scrollState with the column and receives changed and 0xe, keeping
            // only bits 2, 4 and 8. Example: changed 4 gives 4; changed 19 gives 2.
            EndstateContentKt.footer(
                endstatePageScope,
                EndstateAction.ButtonAction(label, false, onSecondaryClick as Function0, 14),
                null,
                scrollState,
                composer,
                changed and 0xe,
                2,
            )
        } else {
            // Reached when composer.A returns false; nothing else in this body runs on that path.
            composer.v()
        }
    }
}
