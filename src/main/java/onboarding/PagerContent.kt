/*
 * Renders one pager page of the onboarding flow by looking up the NuxPage at pageIndex in steps
 * and drawing the matching page composable. Each kind of page runs inside its own replaceable
 * group with a fixed key, so a page that changes kind does not reuse another branch's slots. Pages
 * that take user action keep a callback object in the composer's remembered slot and rebuild it
 * only when one of its keyed inputs reports a change. All four Signup pages capture the same set
 * of values, including the pager state, step results, form state and three focus objects.
 */
package onboarding

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.nux.NavigationHost
import app.nux.NuxPage
import onboarding.widgets.SimpleFillElement

internal class PagerContent(private val steps: List<NuxPage>, private val contentPadding: F.p_2, private val stepState: PagerState, private val stepResults: Map<String, Any>, private val onAction: (String) -> Unit, private val formState: a0.B3_2, private val uiConfig: NavigationHost, private val coroutineScope: pb.G_2, private val title: String, private val onPageChanged: (Int, Int) -> Unit, private val onFinish: () -> Unit, private val focusManager: Q0.J1_2, private val emailFocus: v0.A_2, private val passwordFocus: v0.A_2, private val submitFocus: v0.A_2, private val onScrollTo: (String) -> Unit) : Function4<PagerScope, Int, Composer, Int, Unit> {
    /**
     * pageIndex must be within steps, because get throws IndexOutOfBoundsException otherwise. The
     * first matching branch wins: type checks run before the equality checks against the Signup
     * objects.
     */
    override fun invoke(scope: PagerScope, pageIndex: Int, composer: Composer, flags: Int) {
        val item: NuxPage = steps.get(pageIndex)
        if (item is NuxPage.NuxTextItem) {
            composer.startReplaceableGroup(-1792517501)
            TextItemPage(item, g_2.g(Modifier, contentPadding.f(), 0f, 2), composer, 0)
            composer.endReplaceableGroup()
            return
        }
        if (item is NuxPage.NuxFrameItem) {
            composer.startReplaceableGroup(266747273)
            // The target is 1f only when stepState.j() equals this pageIndex and 0f otherwise. For
            // example, with j() returning 2, page 2 animates toward 1f while page 3 animates
            // toward 0f.
            val kojiFadeIn = animateFloatAsState(if (stepState.j() == pageIndex) 1f else 0f, null, "kojiFadeIn", composer, 3072, 22)
            // The frame fills the width, takes the content padding through g_2.g, and adds large
            // horizontal padding plus 64.dp at the bottom.
            val frameModifier = g_2.s(g_2.g(g_2.d(Modifier, 1f), contentPadding.f(), 0f, 2), 2)
                .padding(horizontal = PageSpacing.largePadding)
                .padding(bottom = 64.dp)
            // This branch requires every NuxFrameItem to also be a NuxIllustrationItem, otherwise
            // the cast throws ClassCastException. The animated value reaches the element together
            // with frameModifier through D7.L_2.a.
            SimpleFillElement(item as NuxPage.NuxIllustrationItem, null, D7.L_2.a(frameModifier, kojiFadeIn.value), composer, 48)
            composer.endReplaceableGroup()
            return
        }
        if (item is NuxPage.NuxNavItem) {
            composer.startReplaceableGroup(-1792481330)
            // The selection is recomputed from stepResults on every composition, while the
            // callback below is remembered.
            val selection = item.selectionFor(stepResults)
            // Non-short-circuit or makes every changed call run, because each call also records
            // its argument in the slot table. With || the later checks would be skipped and the
            // stored values would fall out of step.
            val changed = composer.changed(item) or composer.changed(onAction) or composer.changedInstance(stepResults) or composer.changed(formState)
            var onSelect = composer.rememberedValue()
            // Composer.Empty means nothing has been stored yet, so on first composition the
            // callback is built even when no input changed.
            if (changed || onSelect === Composer.Empty) {
                onSelect = NavItemSelectAction(item, onAction, stepResults, formState)
                composer.updateRememberedValue(onSelect)
            }
            NavItemPage(item, selection, onSelect as (Any?) -> Unit, composer, 0)
            composer.endReplaceableGroup()
            return
        }
        if (item is NuxPage.NuxFieldItem) {
            composer.startReplaceableGroup(-1792457419)
            FieldItemPage(g_2.g(Modifier, contentPadding.f(), 0f, 2), composer, 0)
            composer.endReplaceableGroup()
            return
        }
        // Signup pages are matched by equality with single objects rather than by type.
        if (item == NuxPage.Signup.Details) {
            composer.startReplaceableGroup(268519760)
            val primaryField = uiConfig.primaryField
            val secondaryField = uiConfig.secondaryField
            val prefilled = uiConfig.prefilledInfo()
            // The same ten inputs key all four Signup actions, so a change to any one of them
            // replaces the remembered action on the next composition.
            val changed = composer.changedInstance(coroutineScope) or composer.changedInstance(steps) or composer.changed(stepState) or composer.changedInstance(stepResults) or composer.changed(formState) or composer.changed(title) or composer.changed(uiConfig) or composer.changedInstance(onPageChanged) or composer.changed(onFinish) or composer.changed(focusManager)
            var onNext = composer.rememberedValue()
            if (changed || onNext === Composer.Empty) {
                val action = DetailsNextAction(coroutineScope, steps, stepState, stepResults, formState, title, uiConfig, onPageChanged, onFinish, emailFocus, passwordFocus, submitFocus, focusManager)
                composer.updateRememberedValue(action)
                onNext = action
            }
            DetailsPage(primaryField, secondaryField, prefilled, onNext as () -> Unit, composer, 0)
            composer.endReplaceableGroup()
            return
        }
        if (item == NuxPage.Signup.EmailStep) {
            composer.startReplaceableGroup(268885064)
            // emailFocus goes into this page's focus modifier, and the same object is also
            // captured by every step action.
            val focusModifier = androidx.compose.ui.focus.b_2.a(emailFocus)
            val field = uiConfig.emailStepField
            val changed = composer.changedInstance(coroutineScope) or composer.changedInstance(steps) or composer.changed(stepState) or composer.changedInstance(stepResults) or composer.changed(formState) or composer.changed(title) or composer.changed(uiConfig) or composer.changedInstance(onPageChanged) or composer.changed(onFinish) or composer.changed(focusManager)
            var onNext = composer.rememberedValue()
            if (changed || onNext === Composer.Empty) {
                val action = EmailStepNextAction(coroutineScope, steps, stepState, stepResults, formState, title, uiConfig, onPageChanged, onFinish, emailFocus, passwordFocus, submitFocus, focusManager)
                composer.updateRememberedValue(action)
                onNext = action
            }
            EmailStepPage(0, field, focusModifier, composer, onNext as () -> Unit)
            composer.endReplaceableGroup()
            return
        }
        if (item == NuxPage.Signup.PasswordStep) {
            composer.startReplaceableGroup(269198784)
            val focusModifier = androidx.compose.ui.focus.b_2.a(passwordFocus)
            val field = uiConfig.passwordStepField
            val changed = composer.changedInstance(coroutineScope) or composer.changedInstance(steps) or composer.changed(stepState) or composer.changedInstance(stepResults) or composer.changed(formState) or composer.changed(title) or composer.changed(uiConfig) or composer.changedInstance(onPageChanged) or composer.changed(onFinish) or composer.changed(focusManager)
            var onNext = composer.rememberedValue()
            if (changed || onNext === Composer.Empty) {
                val action = PasswordStepNextAction(coroutineScope, steps, stepState, stepResults, formState, title, uiConfig, onPageChanged, onFinish, emailFocus, passwordFocus, submitFocus, focusManager)
                composer.updateRememberedValue(action)
                onNext = action
            }
            PasswordStepPage(0, field, focusModifier, composer, onNext as () -> Unit)
            composer.endReplaceableGroup()
            return
        }
        // Only the submit page also receives onScrollTo.
        if (item == NuxPage.Signup.SubmitStep) {
            composer.startReplaceableGroup(269525183)
            val focusModifier = androidx.compose.ui.focus.b_2.a(submitFocus)
            val field = uiConfig.submitStepField
            val changed = composer.changedInstance(coroutineScope) or composer.changedInstance(steps) or composer.changed(stepState) or composer.changedInstance(stepResults) or composer.changed(formState) or composer.changed(title) or composer.changed(uiConfig) or composer.changedInstance(onPageChanged) or composer.changed(onFinish) or composer.changed(focusManager)
            var onNext = composer.rememberedValue()
            if (changed || onNext === Composer.Empty) {
                val action = SubmitStepNextAction(coroutineScope, steps, stepState, stepResults, formState, title, uiConfig, onPageChanged, onFinish, emailFocus, passwordFocus, submitFocus, focusManager)
                composer.updateRememberedValue(action)
                onNext = action
            }
            val next = onNext as () -> Unit
            SubmitStepPage(focusModifier, field, onScrollTo, next, composer, 0)
            composer.endReplaceableGroup()
            return
        }
        // A page that matches no branch and is not a NuxSpacerItem opens and closes an empty group
        // before throwing. This keeps group starts and ends balanced at the point of failure.
        if (item !is NuxPage.NuxSpacerItem) {
            composer.startReplaceableGroup(-1792516380)
            composer.endReplaceableGroup()
            throw NoWhenBranchMatchedException()
        }
        // NuxSpacerItem pages emit only F.y0_2.b with g_2.c.
        composer.startReplaceableGroup(269905987)
        F.y0_2.b(g_2.c, composer)
        composer.endReplaceableGroup()
    }
}
