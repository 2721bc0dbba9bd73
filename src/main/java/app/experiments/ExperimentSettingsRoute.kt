package app.experiments

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.destinations.ExperimentSettingsDestination
import app.ui.extensions.CompositionLocals
import app.ui.layout.maxWidth
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import settings.SettingsPage
import settings.SettingsTextWithAction
import org.jalmeza.android.R

/**
 * Written from its caller (ExperimentSettingsDestination), as the decompiled experiments screen
 * (compose/content/Dialog.kt: NavigatorContent, ToolbarButton, ItemList) does it: tracked as the
 * experiments destination, back and the page's back button pop the navigator, and the page lists
 * every experiment of the store the program provides, each row its name and assigned variant.
 */
@Composable
fun ExperimentSettingsRoute(navigator: DestinationsNavigator) {
    CompositionLocals.provideScreenTracking(ExperimentSettingsDestination) {
        BackHandler { navigator.popBackStack() }
        SettingsPage(stringResource(R.string.experiments), onBack = { navigator.popBackStack() }) {
            ExperimentList(Modifier.fillMaxSize())
        }
        CompositionLocals.LocalScreenLoadTracer.current.onLoaded()
    }
}

/** Dialog.ItemList: the store's experiments, collected so the list follows each new emission. */
@Composable
private fun ExperimentList(modifier: Modifier) {
    val store = checkNotNull(CompositionLocals.LocalExperimentsStore.current) { "no ExperimentStore in the composition" }
    val experiments by store.all.collectAsState()
    LazyColumn(modifier, contentPadding = PaddingValues(24.dp, 8.dp, 24.dp, 8.dp)) {
        items(experiments.orEmpty()) { entry ->
            SettingsTextWithAction(entry.name, Modifier.maxWidth(440.dp), label = entry.variantName)
        }
    }
}
