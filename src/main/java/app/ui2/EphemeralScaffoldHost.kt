/*
 * Shows one error item at a time from a ScaffoldHostState. The host collects the state's item flow
 * and starts a timer effect that polls the queue after each item's duration. It also polls once
 * more when it leaves composition. EphemeralScaffoldItem animates the change between items.
 */
package app.ui2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.ui.errors.ErrorItem
import app.ui.errors.ErrorItemContent

@Composable
fun <T : ErrorItem> EphemeralScaffoldHost(hostState:ScaffoldHostState<T>,content:@Composable (T?)->Unit){
    // Starts as null until the flow emits, so content first receives no item.
    val item = hostState.itemFlow.collectAsState(null).value
    // Keyed on hostState, so a new state restarts the collector.
    LaunchedEffect("Show", hostState){ShowScaffoldEffect(hostState)}
    DisposableEffect("Cleanup", hostState){
        HostStateObserver(hostState)
    }
    content(item?.item)
}
@Composable
fun EphemeralScaffoldItem(target:ErrorItem?,modifier:Modifier){
    @Suppress("UNCHECKED_CAST")
    AnimatedContent(target,modifier, ScaffoldLambda(0) as (AnimatedContentTransitionScope<ErrorItem?>.() -> ContentTransform), label = "Ephemeral Scaffold Item") {
        if(it != null) ErrorItemContent(it)
        else Spacer(Modifier.fillMaxWidth())
    }
}
