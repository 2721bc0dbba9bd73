package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Written from its caller (MiveRoScreen): a spinner centred on the screen, [topPadding] dp down. */
@Composable
fun LoadingIndicator(topPadding: Float) {
    Box(Modifier.fillMaxSize().padding(top = topPadding.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
