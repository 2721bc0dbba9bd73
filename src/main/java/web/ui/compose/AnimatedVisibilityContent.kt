/*
 * Supplies the content of an AnimatedVisibility block. It ignores the scope and draws a full-width
 * ClickAction whose handler is a WebUrlCall built from the loading state.
 */
package web.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.braze.dispatch.WebUrlCall
import app.functions.ClickAction
import org.jalmeza.android.ui.web.LoadingState

class AnimatedVisibilityContent(
  private val visibleState: State<LoadingState>
) : @Composable AnimatedVisibilityScope.() -> Unit {

  @Composable
  override fun invoke(scope: AnimatedVisibilityScope) {
    // Keyed on the State object, so the handler is rebuilt only when a different key arrives, not
    // when the state's value changes.
    val onClick = remember(visibleState) { WebUrlCall(visibleState, 1) }
    ClickAction(onClick = onClick, modifier = Modifier.fillMaxWidth(1f))
  }
}
