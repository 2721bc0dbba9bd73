/*
 * A navigator that shows destinations in a modal bottom sheet. navigate and popBackStack push and
 * pop entries with transitions, and sheetContent, composed inside the sheet, turns the navigator
 * state into what the sheet shows. Until onAttach sets visible, that content reads fresh empty
 * flows, because state cannot be read before attach. When an entry is present, the content shows
 * the sheet and installs a back handler that pops the entry. SheetContentHost receives the entry
 * plus two callbacks that complete transitions or pop entries. The remembered callbacks are read
 * in a fixed order, which must stay the same between compositions.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package bottomsheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.navigation.FloatingWindow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

@Navigator.Name("bottomSheet")
class BottomSheetNavigator(val sheetState: ModalBottomSheetState) : Navigator<BottomSheetNavigator.BottomSheetDestination>() {
    /**
     * Set to true in onAttach. It is Compose state, so sheetContent recomposes and switches to the
     * real navigator flows.
     */
    val visible: MutableState<Boolean> = mutableStateOf(false)

    /** The navigator's state, for the sheet's callbacks outside this class. */
    val navigatorState: NavigatorState
        get() = state
    val sheetContent: ComposableLambda = composableLambdaInstance(
        -1433084388,
        true,
        object : (ColumnScope, Composer, Int) -> Unit {
            override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
                var dirty = changed
                val navigator = this@BottomSheetNavigator
                val sheetVisible = navigator.visible
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (composer.changed(columnScope)) 4 else 2)
                }
                // If columnScope is unchanged (2) and the caller set bit 4, dirty and 0x13 equals
                // 18 and shouldExecute is told nothing changed. A set bit 0 or a changed scope
                // gives another value.
                if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                    val saveableStateHolder = (@Composable { rememberSaveableStateHolder() } as (Composer, Int) -> SaveableStateHolder)(composer, 0)
                    // Before attach a new empty flow is built on each pass, so the collected set
                    // stays empty.
                    val transitionsInProgress = (@Composable { (
                        if (sheetVisible.value) navigator.state.transitionsInProgress
                        else MutableStateFlow(emptySet<NavBackStackEntry>())
                    ).collectAsState() } as (Composer, Int) -> State<Set<NavBackStackEntry>>)(composer, 0)
                    // Typed Any because it only serves as the produceState key: switching from the
                    // empty flow to the real back stack restarts the producer.
                    val backStack: Any =
                        if (sheetVisible.value) navigator.state.backStack else MutableStateFlow(emptyList<NavBackStackEntry>())
                    // Replaced only when a different navigator instance arrives. Remembered slots
                    // are read in order, so these blocks must keep their sequence.
                    val producerInvalid = composer.changedInstance(navigator)
                    var producer = composer.rememberedValue()
                    if (producerInvalid || producer === Composer.Empty) {
                        producer = RetainedEntryProducer(navigator)
                        composer.updateRememberedValue(producer)
                    }
                    // Starts as null. Its value is whatever RetainedEntryProducer sets.
                    val retainedEntry = (@Composable { produceState<NavBackStackEntry?>(
                        null,
                        backStack,
                        producer as suspend ProduceStateScope<NavBackStackEntry?>.() -> Unit,
                    ) } as (Composer, Int) -> State<NavBackStackEntry?>)(composer, 0)
                    // The two replace groups use different keys, so the effect and back-handler
                    // slots exist only while an entry is present.
                    if (retainedEntry.value != null) {
                        composer.startReplaceGroup(1881943300)
                        val entry = retainedEntry.value
                        // The LaunchedEffect is keyed on entry, so the sheet is shown again each
                        // time a different entry arrives.
                        val expandInvalid = composer.changedInstance(navigator)
                        var expandAction = composer.rememberedValue()
                        if (expandInvalid || expandAction === Composer.Empty) {
                            expandAction = SheetExpandAction(navigator)
                            composer.updateRememberedValue(expandAction)
                        }
                        (@Composable { LaunchedEffect(entry, block = expandAction as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
                        // Compared by the State object, not its value. HideSheetAction reads the
                        // current entry only when back is pressed.
                        val hideInvalid = composer.changedInstance(navigator) or composer.changed(retainedEntry)
                        var hideAction = composer.rememberedValue()
                        if (hideInvalid || hideAction === Composer.Empty) {
                            hideAction = HideSheetAction(navigator, retainedEntry)
                            composer.updateRememberedValue(hideAction)
                        }
                        (@Composable { BackHandler(onBack = hideAction as () -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1882110514)
                        composer.endReplaceGroup()
                    }
                    val entry = retainedEntry.value
                    val state = navigator.sheetState
                    // Both callbacks are rebuilt when the transitionsInProgress State object or
                    // the navigator changes, and they read the set at call time.
                    val shownInvalid = composer.changed(transitionsInProgress) or composer.changedInstance(navigator)
                    var onSheetShown = composer.rememberedValue()
                    if (shownInvalid || onSheetShown === Composer.Empty) {
                        onSheetShown = SheetEntriesSync(navigator, transitionsInProgress)
                        composer.updateRememberedValue(onSheetShown)
                    }
                    val dismissedInvalid = composer.changed(transitionsInProgress) or composer.changedInstance(navigator)
                    var onSheetDismissed = composer.rememberedValue()
                    if (dismissedInvalid || onSheetDismissed === Composer.Empty) {
                        onSheetDismissed = SheetEntryToggle(navigator, transitionsInProgress)
                        composer.updateRememberedValue(onSheetDismissed)
                    }
                    (@Composable { columnScope.SheetContentHost(
                        entry,
                        state,
                        saveableStateHolder,
                        onSheetShown as (NavBackStackEntry) -> Unit,
                        onSheetDismissed as (NavBackStackEntry) -> Unit,
                    ) } as (Composer, Int) -> Unit)(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    )

    /**
     * Each destination made here carries the same content lambda from BottomSheetNavigatorLambdas.
     */
    override fun createDestination(): BottomSheetDestination {
        return BottomSheetDestination(this, BottomSheetNavigatorLambdas.destinationContent)
    }

    /**
     * Entries are pushed in list order and stay in transitionsInProgress until a sheet callback
     * marks them complete.
     */
    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
        for (entry in entries) {
            state.pushWithTransition(entry)
        }
    }

    /**
     * super.onAttach must run first because it supplies state. Setting visible afterwards lets
     * sheetContent read the real back stack.
     */
    override fun onAttach(state: NavigatorState) {
        super.onAttach(state)
        visible.value = true
    }

    /**
     * Pops popUpTo and everything above it, leaving them in transition until SheetEntriesSync or
     * SheetEntryToggle completes them.
     */
    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        state.popWithTransition(popUpTo, savedState)
    }

    /**
     * As a FloatingWindow, this destination leaves the destination below it visible while the
     * sheet is open.
     */
    class BottomSheetDestination(
        navigator: BottomSheetNavigator,
        content: ComposableLambda
    ) : NavDestination(navigator), FloatingWindow {
        val content: ComposableLambda = content
    }
}
