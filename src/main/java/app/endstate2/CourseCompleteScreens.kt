/*
 * Builds the course completion screen and the progress summary shown on it. CourseCompleteContent
 * animates a message alpha and uses it for a gradient background. It bundles that alpha with
 * ChapterCelebrationAnimationValues and hands it to ContentBlockComposable inside EndstatePage.
 * ProgressSummary emits a centered column node directly and picks its two texts from the
 * completion, highlight, lock and selection flags. Both functions skip their body when no
 * parameter reports a change, and both register a restart object that reruns them with the same
 * arguments.
 */
package app.endstate2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.asFloatState
import androidx.compose.runtime.cache
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.PaletteColor
import app.theme.ThemeLocals
import device.isCompactScreen
import onboarding.StateSetter
import tracking.ViewedCallback

/**
 * Course completion content and its progress summary.
 */
object CourseCompleteScreens {

    fun CourseCompleteContent(
        courseTitle: String,
        currentIndex: Int,
        total: Int,
        isLocked: Boolean,
        colorPalette: PaletteColor,
        isHighlighted: Boolean,
        isCompleted: Boolean,
        isSelected: Boolean,
        onViewed: ViewedCallback,
        onContinue: () -> Unit,
        composer: Composer,
        flags: Int
    ) {
        val c = composer.startRestartGroup(-652027809)
        // Each parameter gets a three-bit slot, set to 4 when the composer sees a new value and 2
        // when it matches the stored one. For example, courseTitle uses bits 1–2, currentIndex
        // bits 4–5 and onContinue bits 28–29. colorPalette is compared by ordinal, and the two
        // callbacks by instance.
        val dynamicFlags = flags or
            (if (c.changed(courseTitle)) 4 else 2) or
            (if (c.changed(currentIndex)) 32 else 16) or
            (if (c.changed(total)) 256 else 128) or
            (if (c.changed(isLocked)) 2048 else 1024) or
            (if (c.changed(colorPalette.ordinal)) 16384 else 8192) or
            (if (c.changed(isHighlighted)) 131072 else 65536) or
            (if (c.changed(isCompleted)) 1048576 else 524288) or
            (if (c.changed(isSelected)) 8388608 else 4194304) or
            (if (c.changedInstance(onViewed)) 67108864 else 33554432) or
            (if (c.changedInstance(onContinue)) 536870912 else 268435456)

        // Mask 306783379 keeps bit 0 and the unchanged bit of all ten slots. The body is skipped
        // only when the result equals 306783378, meaning every slot reported 2 and bit 0 is clear.
        if (c.shouldExecute((dynamicFlags and 306783379) != 306783378, dynamicFlags and 1)) {
            // Starts false and is kept across recompositions, so the alpha target stays 0 until
            // something writes true into it.
            val messageState = c.cache(false) {
                mutableStateOf(false)
            }
            val alphaTarget = if (messageState.value) 1f else 0f
            // Animates toward the target over 750 ms after a 2900 ms delay. asFloatState exposes
            // the result as a FloatState that draw code can read.
            val transitions = animateFloatAsState(
                alphaTarget,
                tween(750, 2900),
                "messageAlpha",
                c,
                3120,
                20
            ).asFloatState()

            // Rebuilt only when the animated state object changes; the same float state fills both
            // of its first two arguments.
            val celebrationValues = c.cache(c.changed(transitions)) {
                ChapterCelebrationAnimationValues(
                    transitions,
                    transitions,
                    StateSetter(messageState, 1)
                )
            }

            val backgroundColors = colorPalette.colors(c)
            val backgroundAlpha = celebrationValues.backgroundAlpha
            // The alpha is read only inside the draw lambda, so its animation redraws the gradient
            // without recomposing this function.
            val backgroundModifier = Modifier.drawWithCache(
                GradientDrawCache(backgroundColors, backgroundAlpha)
            ).systemBarsPadding()

            // shr 21 with mask 112 moves onViewed's bits 25–26 to bits 4–5, the slot of
            // EndstatePage's second argument. 384 fills the third slot with a fixed value.
            EndstatePage(
                backgroundModifier,
                onViewed,
                rememberComposableLambda(
                    -469728854,
                    ContentBlockComposable(
                        onContinue = onContinue,
                        colorPalette = colorPalette,
                        currentIndex = currentIndex,
                        animationValues = celebrationValues,
                        courseTitle = courseTitle,
                        total = total,
                        isLocked = isLocked,
                        isHighlighted = isHighlighted,
                        isCompleted = isCompleted,
                        isSelected = isSelected
                    ),
                    c
                ),
                c,
                dynamicFlags shr 21 and 112 or 384,
                0
            )
        } else {
            c.skipToGroupEnd()
        }

        // A non-null scope means this group read state. The restart object then reruns the
        // function with the same arguments and the original flags.
        val scope = c.endRestartGroup()
        if (scope != null) {
            scope.updateScope(
                CourseCompleteScreens2(
                    courseTitle, currentIndex, total, isLocked, colorPalette,
                    isHighlighted, isCompleted, isSelected, onViewed, onContinue, flags
                )
            )
        }
    }

    /**
     * Emits a column node holding two centered texts spaced 32 dp apart. handler is used only as
     * the second argument of the completed detail string.
     */
    fun ProgressSummary(
        handler: String,
        currentIndex: Int,
        total: Int,
        isLocked: Boolean,
        isCompleted: Boolean,
        isHighlighted: Boolean,
        isSelected: Boolean,
        modifier: Modifier,
        composer: Composer,
        flags: Int
    ) {
        val c = composer.startRestartGroup(387174300)
        val dynamicFlags = flags or
            (if (c.changed(handler)) 4 else 2) or
            (if (c.changed(currentIndex)) 32 else 16) or
            (if (c.changed(total)) 256 else 128) or
            (if (c.changed(isLocked)) 2048 else 1024) or
            (if (c.changed(isCompleted)) 16384 else 8192) or
            (if (c.changed(isHighlighted)) 131072 else 65536) or
            (if (c.changed(isSelected)) 1048576 else 524288) or
            (if (c.changed(modifier)) 8388608 else 4194304)

        // Uses the same slot scheme for eight parameters. Mask 4793491 keeps bit 0 and each slot's
        // unchanged bit, up to modifier's bit 22.
        if (c.shouldExecute((dynamicFlags and 4793491) != 4793490, dynamicFlags and 1)) {
            // Column layout node holding the two texts
            val arrangement = Arrangement.spacedBy(32.dp)
            val measurePolicy = columnMeasurePolicy(arrangement, Alignment.CenterHorizontally, c, 54)

            val compositionKey = c.compoundKeyHash
            val compositionLocals = c.currentCompositionLocalMap
            val modifierChain = c.materializeModifier(modifier)

            val applierNode = ComposeUiNode.Constructor
            // Creates a layout node on the first composition and reuses the existing node
            // afterwards; the setters below update it.
            c.startReusableNode()
            if (c.inserting) {
                c.createNode(applierNode)
            } else {
                c.useNode()
            }

            // Updater.set applies a value only when inserting or when it differs from the
            // remembered one, so an unchanged policy or locals leave the node alone.
            Updater<ComposeUiNode>(c).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(c).set(compositionLocals, ComposeUiNode.SetResolvedCompositionLocals)

            // The composite key hash follows the same rule by hand: it is stored and applied only
            // on insert or when it differs.
            if (c.inserting || c.rememberedValue() != compositionKey) {
                c.updateRememberedValue(compositionKey)
                c.apply(compositionKey, ComposeUiNode.SetCompositeKeyHash)
            }

            Updater<ComposeUiNode>(c).set(modifierChain, ComposeUiNode.SetModifier)

            // Example: a course that is neither completed nor highlighted, at currentIndex 2 of
            // total 5, takes the middle branch and formats the string with 3. At currentIndex 5 of
            // 5, or when highlighted, it falls to the default text.
            val summaryText = if (isCompleted) {
                c.startReplaceGroup(-441664762)
                val completedText = stringResource(2131886253, c)
                c.endReplaceGroup()
                completedText
            } else if (!isHighlighted && currentIndex < total) {
                c.startReplaceGroup(-441660717)
                val summaryComposer = stringResource(2131886915, arrayOf<Any>(currentIndex + 1), c)
                c.endReplaceGroup()
                summaryComposer
            } else {
                c.startReplaceGroup(-441657863)
                val defaultText = stringResource(2131886892, c)
                c.endReplaceGroup()
                defaultText
            }

            // Compact screens, judged from the current configuration, get the compact headline
            // style.
            val textStyle = if (isCompactScreen(c.consume(LocalConfiguration))) {
                c.startReplaceGroup(-441651842)
                val style = c.consume(ThemeLocals.LocalTypography).headlineCompact
                c.endReplaceGroup()
                style
            } else {
                c.startReplaceGroup(-441650433)
                val style = c.consume(ThemeLocals.LocalTypography).headline
                c.endReplaceGroup()
                style
            }

            Text(
                summaryText, null, 0L, 0L, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null,
                textStyle, c, 0, 0, 65022
            )

            // A completed course formats the detail with total and handler. Otherwise, selected or
            // locked courses get one fixed label and all others another.
            val detailText = if (isCompleted) {
                c.startReplaceGroup(-441647124)
                val detailComposer = stringResource(2131886914, arrayOf<Any>(total, handler), c)
                c.endReplaceGroup()
                detailComposer
            } else {
                val detailLabel = if (isSelected || isLocked) {
                    c.startReplaceGroup(-441639455)
                    val labelText = stringResource(2131886540, c)
                    c.endReplaceGroup()
                    labelText
                } else {
                    c.startReplaceGroup(-441642349)
                    val labelText = stringResource(2131886852, c)
                    c.endReplaceGroup()
                    labelText
                }
                detailLabel
            }

            Text(
                detailText, null, 0L, 0L, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null,
                c.consume(ThemeLocals.LocalTypography).body, c, 0, 0, 65022
            )

            c.endNode()
        } else {
            c.skipToGroupEnd()
        }

        val scope = c.endRestartGroup()
        if (scope != null) {
            scope.updateScope(
                ProgressSummaryScope(
                    handler, currentIndex, total, isLocked, isCompleted,
                    isHighlighted, isSelected, modifier, flags
                )
            )
        }
    }
}
