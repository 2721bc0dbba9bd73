/*
 * Registers the content-keys sheet as a navigation destination with no arguments, shown in
 * bottom-sheet style. Its content renders the sheet through the shared wrapper and passes it the
 * host's nav controller.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.contentkeys.ContentKeysBottomSheet
import app.navigation.bottomsheet.BottomSheetWrapper
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

internal object ContentKeysBottomSheetDestination : BaseRoute(), DirectionDestinationSpec {
  override val baseRoute: String = "content_keys_bottom_sheet"

  override val route: String = "content_keys_bottom_sheet"

  override val style: DestinationStyle = DestinationStyleBottomSheet

  /**
   * With no arguments there is nothing to read, so the bundle is ignored even when it is null.
   */
  override fun argsFrom(bundle: Bundle?) {}

  @Composable
  override fun DestinationScope<Unit>.Content() {
    with(BottomSheetWrapper) {
      // Wrap is resolved with BottomSheetWrapper as its receiver, and the sheet gets the
      // navController rather than a navigator.
      Wrap { ContentKeysBottomSheet(hiltNavController = navController) }
    }
  }

  override fun toString(): String = "ContentKeysBottomSheetDestination"
}
