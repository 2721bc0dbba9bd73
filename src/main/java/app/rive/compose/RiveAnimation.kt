/*
 * Hosts a RiveAnimationView inside Compose through AndroidView. Inspection mode gets a placeholder
 * box, and until the first update the caller's content or a spinner is shown instead.
 * setAnimationSource loads a resource or file source into the view. StatefulRiveAnimation pairs
 * the view with Sync, which sends each new type value to a suspend applyType callback and adds
 * state and event listeners to the holder's controller, removing them on dispose.
 * rememberRiveStateHolder builds that holder with callbacks that always forward to the latest
 * lambdas.
 */
package app.rive.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.core.RiveEvent
import app.rive.runtime.kotlin.core.File as RiveFile
import java.io.FileNotFoundException
import app.ui.components.KojiSpinnerView
import app.state.ConstraintScope
import app.state.RiveStateController
import theme.LocalShapes
import theme.palette
import util.distinctValues

@Composable
fun KojiSpinner(modifier: Modifier) {
    val state = remember {
        ConstraintScope(
            -0.08f, 0.0f, 0.0f,
            ConstraintScope.Range(-5.0f, 5.0f, 10),
            ConstraintScope.Spring(-0.2f, 0.0f, 0.0f, 0.0f, 443),
            null, null, 26591
        )
    }

    KojiSpinnerView(
        state = state,
        modifier = modifier
            .aspectRatio(1.0f)
            .scale(1.8f)
            .size(100.dp, 100.dp)
    )

    // The key is constant, so the animation starts once when the spinner enters composition and is
    // cancelled when it leaves, not restarted by recomposition.
    LaunchedEffect("Koji") {
        state.animate(KojiState(
            KojiEvent.Waiting,
            KojiEvent.MaxSpeed,
            KojiEvent.ToCenter,
        ), Unit)
    }
}

@Composable
fun RiveAnimation(
    animation: RiveSource,
    modifier: Modifier,
    controller: RiveStateController? = null,
    content: (@Composable () -> Unit)? = null,
) {
    val inspectionMode = LocalInspectionMode.current
    if (inspectionMode) {
        // In preview, draw a filled placeholder box instead of the animation.
        val boxModifier = modifier
            .background(
                palette(MaterialTheme.colorScheme).shade(500),
                LocalShapes.current.medium
            )

        Box(boxModifier)
        return
    }

    // Keyed on animation and controller, so a new source or controller resets to not loaded and
    // shows the fallback again until update runs.
    var loaded by remember(animation, controller) { mutableStateOf(false) }
    // Until update has run, content, or the spinner when content is null, is shown alongside the
    // AndroidView, which stays in composition.
    if (!loaded) {
        // When content is non-null, invoke returns Unit, so the elvis falls back to KojiSpinner
        // only when content is null.
        content?.invoke() ?: KojiSpinner(modifier)
    }

    AndroidView(
        modifier = modifier,
        factory = { context -> RiveAnimationView(context) },
        onRelease = { animationView -> controller?.detach(animationView) },
        update = { animationView ->
            setAnimationSource(animationView, animation)
            controller?.attach(animationView)
            loaded = true
        }
    )
}

/**
 * Both branches pass animationName = null, so playback is chosen by artboard and state machine
 * name only; other settings are copied from the source.
 */
@Suppress("DiscouragedApi")
@Throws(FileNotFoundException::class)
fun setAnimationSource(view: RiveAnimationView, source: RiveSource) {
    when (source) {
        is RiveSource.ResourceSource -> {
            view.setRiveResource(
                resId = source.resId,
                artboardName = source.artboardName,
                animationName = null,
                stateMachineName = source.stateMachineName,
                autoplay = source.autoplay,
                fit = source.fit,
                alignment = source.alignment,
                loop = source.loop
            )
        }
        is RiveSource.FileSource -> {
            // freeMemory is the part of the current heap that is unused right now. With 50 MB
            // free, a 0-byte or 60-byte-over file fails the check, riveFile stays null and the
            // view is left unchanged.
            val freeMemory = Runtime.getRuntime().freeMemory()
            val length = source.file.length()
            // Only load files that are non-empty and smaller than the currently free memory.
            val riveFile = if (1L <= length && length < freeMemory) {
                RiveFile(source.file.readBytes())
            } else {
                null
            }
            if (riveFile != null) {
                view.setRiveFile(
                    riveFile,
                    artboardName = source.artboardName,
                    animationName = null,
                    stateMachineName = source.stateMachineName,
                    autoplay = source.autoplay,
                    fit = source.fit,
                    alignment = source.alignment,
                    loop = source.loop
                )
            }
        }
    }
}

@SuppressLint("DiscouragedApi")
@Composable
fun <TYPE : NuxKojiReactionBase, STATE : AnimationOption> StatefulRiveAnimation(
    animation: RiveSource,
    type: State<TYPE>,
    applyType: suspend (RiveStateController, TYPE) -> Unit,
    stateHolder: RiveStateHolder<STATE>,
    modifier: Modifier,
) {
    // The holder's controller is both attached by RiveAnimation and used by Sync, so listeners and
    // applyType act on the view shown here.
    RiveAnimation(animation, modifier, stateHolder.controller)
    Sync(type, applyType, stateHolder)
}

@Composable
fun <TYPE : NuxKojiReactionBase, STATE : AnimationOption> Sync(
    type: State<TYPE>,
    applyType: suspend (RiveStateController, TYPE) -> Unit,
    animationState: RiveStateHolder<STATE>,
) {
    val controller = animationState.controller
    // rememberUpdatedState lets the long-running effects below call the newest lambdas without
    // being restarted when callers pass new ones.
    val currentApplyApi = rememberUpdatedState(applyType)
    val currentOnEvent = rememberUpdatedState(animationState.onEvent)
    val currentOnStateChanged = rememberUpdatedState(animationState.onStateChanged)
    val currentOnUnknownStateName = rememberUpdatedState(animationState.onUnknownStateName)

    // Observe changes in the provided [type] and apply them to the controller using [applyType].
    LaunchedEffect("applyQueue", controller) {
        // Restarts when the controller changes; collect handles one value at a time, so each
        // suspend applyType call finishes before the next type is applied.
        snapshotFlow { type.value }
            .distinctValues()
            .collect { currentType -> currentApplyApi.value(animationState.controller, currentType) }
    }

    // Register a state listener for the current states and controller.
    DisposableEffect("StateListener", animationState.allStates, controller) {
        // The listener receives State holders, not values, so it reads the current callbacks; it
        // is re-registered when allStates or the controller changes, after the old one is removed.
        val listener = RegisterStateChangedEffect(currentOnStateChanged, currentOnUnknownStateName)
        animationState.controller.addStateListener(listener)
        onDispose { animationState.controller.removeStateListener(listener) }
    }

    // Register an event listener on the controller.
    DisposableEffect("EventListener", controller) {
        // Keyed only on the controller, so changing onEvent does not re-register; currentOnEvent
        // supplies the latest callback.
        val listener = RegisterOnEventEffect(currentOnEvent)
        animationState.controller.addEventListener(listener)
        onDispose { animationState.controller.removeEventListener(listener) }
    }
}

@Composable
fun <S : AnimationOption> rememberRiveStateHolder(
    // Hold onto all states and expose them.
    allStates: List<S>,
    // Listener for events the Rive machine dispatches.
    onEvent: (RiveEvent) -> Unit = {},
    // Listener for state changes.
    onStateChanged: (S) -> Unit = {},
): RiveStateHolder<S> {
    // Remembered without keys, so one controller lives for the whole time this call site is in
    // composition.
    val controller = remember { RiveStateController() }
    // A remembered no-op; this function offers no way to supply an unknown-state handler.
    val onUnknownStateName = remember<(String) -> Unit> { {} }
    val currentOnEvent = rememberUpdatedState(onEvent)
    val currentOnStateChanged = rememberUpdatedState(onStateChanged)
    val currentOnUnknownStateName = rememberUpdatedState(onUnknownStateName)

    // The controller and the updated State objects stay the same instance, so in practice the
    // holder is rebuilt only when allStates changes by equality; the forwarding lambdas still
    // reach the latest callbacks.
    return remember(
        allStates,
        controller,
        currentOnEvent,
        currentOnStateChanged,
        currentOnUnknownStateName,
    ) {
        RiveStateHolder(allStates, controller,
            { event -> currentOnEvent.value(event) },
            { state -> currentOnStateChanged.value(state) },
            { name -> currentOnUnknownStateName.value(name) }
        )
    }
}
