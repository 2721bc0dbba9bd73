/*
 * Composables and callbacks for the experiment settings screen. ToolbarButton shows a settings
 * page whose sheet content is the shared SettingsPageHolder lambda. NavigatorContent wraps
 * NavigatorScreenContent in screen tracking for ExperimentSettingsDestination, and ItemList shows
 * the collected experiments in a padded LazyColumn. Each composable compares its arguments, runs
 * or skips its body, then registers itself to rerun with bit 0 added to the caller's flags.
 */
package compose.content

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.ScreenDestination
import app.navigation.destinations.ExperimentSettingsDestination
import lists.StateItemsContent
import app.navigation.Navigator
import settings.NavigatorScreenContent
import settings.SettingsPage
import ui.CompositionLocals

object Dialog {
    /**
     * Passed to maxWidth for every experiment row in ItemComposable.
     */
    @JvmField
    val dialogWidth: Float = 440f

    fun ToolbarButton(onClick: () -> Unit, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(-778118944)
        val dirty = if ((changed and 6) == 0) {
            (if (restartComposer.changedInstance(onClick)) 4 else 2) or changed
        } else {
            changed
        }
        // Only onClick is compared: dirty 4 or a set bit 0 runs the body, while dirty 2 allows a
        // skip.
        if (restartComposer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
            // onClick's field moves from bits 1-3 to bits 7-9 to match its third position, so
            // dirty 4 becomes 256; 0x6000 is always added.
            SettingsPage(
                stringResource(2131886309, restartComposer),
                false,
                onClick,
                null,
                SettingsPageHolder.sheetContent,
                restartComposer,
                ((dirty shl 6) and 0x380) or 0x6000,
                10
            )
        } else {
            restartComposer.skipToGroupEnd()
        }
        restartComposer.endRestartGroup()?.updateScope { nextComposer, _ ->
            ToolbarButton(onClick, nextComposer, updateChangedFlags(changed or 1))
        }
    }

    fun NavigatorContent(navigator: Navigator, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(1326988230)
        // The navigator is always compared, even when the caller already marked it, and the result
        // is merged into changed.
        val dirty = (if (restartComposer.changed(navigator)) 4 else 2) or changed
        if (restartComposer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
            // rememberComposableLambda keeps one lambda instance under its key across passes,
            // while NavigatorScreenContent is built with the current navigator.
            CompositionLocals.provideScreenTracking(
                ExperimentSettingsDestination,
                null,
                rememberComposableLambda(-446487598, NavigatorScreenContent(navigator, 1), restartComposer),
                restartComposer,
                ScreenDestination.`$stable` or 0x180,
                2
            )
        } else {
            restartComposer.skipToGroupEnd()
        }
        restartComposer.endRestartGroup()?.updateScope { nextComposer, _ ->
            NavigatorContent(navigator, nextComposer, updateChangedFlags(changed or 1))
        }
    }

    fun ItemList(
        modifier: Modifier,
        composer: Composer,
        changed: Int
    ) {
        val restartComposer = composer.startRestartGroup(1307241169)
        // Only bits 0 and 1 decide. SettingsPageContent passes 6, so (6 and 3) is 2 and the
        // modifier counts as unchanged.
        if (restartComposer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val experiments = restartComposer.consume(CompositionLocals.LocalExperiments).all
                .collectAsState(restartComposer)
            // Remembered without a key, so the padding of 24 dp horizontal and 8 dp vertical is
            // built once and reused.
            var padding = restartComposer.rememberedValue()
            if (padding === Composer.Empty) {
                padding = PaddingValues(24.dp, 8.dp, 24.dp, 8.dp)
                restartComposer.updateRememberedValue(padding)
            }
            val contentPadding = padding as PaddingValues
            // changed compares the State object from collectAsState, not each emitted list, so
            // StateItemsContent is rebuilt only when that object differs.
            val experimentsChanged = restartComposer.changed(experiments)
            var content = restartComposer.rememberedValue()
            if (experimentsChanged || content === Composer.Empty) {
                content = StateItemsContent(experiments, 1)
                restartComposer.updateRememberedValue(content)
            }
            LazyColumn(
                390,
                506,
                null,
                null,
                contentPadding,
                null,
                modifier,
                restartComposer,
                content as (LazyListScope) -> Unit,
                null,
                null,
                false
            )
        } else {
            restartComposer.skipToGroupEnd()
        }
        restartComposer.endRestartGroup()?.updateScope { nextComposer, _ ->
            ItemList(modifier, nextComposer, updateChangedFlags(changed or 1))
        }
    }

    /**
     * Wraps navigateUp as a plain () -> Unit; NavigateUpAction below does the same.
     */
    class NavigateUpReference(private val navigator: Navigator) : () -> Unit {
        override fun invoke() {
            this.navigator.navigateUp()
        }
    }

    class NavigateUpAction(private val navigator: Navigator) : () -> Unit {
        override fun invoke() {
            this.navigator.navigateUp()
        }
    }
}
