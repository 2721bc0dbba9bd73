package app.serverpicker

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.destinations.ServerPickerBottomSheetDestination
import app.server.ServerPickerViewModel
import app.theme.TypographyDefaults
import app.ui.extensions.CompositionLocals

/** The server picker: one row per server the view model offers, the current one checked; a row picks its server. */
@Composable
fun ServerPickerBottomSheet(viewModel: ServerPickerViewModel = hiltViewModel()) {
    // Tracked under its destination, as the other sheets are (KeyScreens' provideScreenTracking(ContentKeysBottomSheetDestination));
    // the list's decompiled body (app.server.ServerSettingsContent) ends the load trace after the list.
    CompositionLocals.provideScreenTracking(ServerPickerBottomSheetDestination) {
        ServerPickerList(viewModel)
        CompositionLocals.LocalScreenLoadTracer.current.onLoaded()
    }
}

@Composable
private fun ServerPickerList(viewModel: ServerPickerViewModel) {
    val servers by viewModel.servers.collectAsState()
    val selected by viewModel.selectedServer.collectAsState()
    Column(Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        servers.forEach { server ->
            Row(
                modifier = Modifier.fillMaxWidth()
                    .selectable(selected = server == selected, onClick = { viewModel.selectServer(server) })
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = server == selected, onClick = null)
                // As the first commit's row title (app/server/ServerTitleContent.java:36-50): the server's name, in headerSmall when selected.
                val styles = TypographyDefaults.localTextStyles.current
                Text(server.name, Modifier.padding(start = 12.dp), style = if (server == selected) styles.headerSmall else styles.bodyMedium)
            }
        }
    }
}
