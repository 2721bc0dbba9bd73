/*
 * Registers the server picker as a destination with no arguments, presented in the default dialog
 * style. Its content places the picker inside a Material 3 Surface.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.material3.Surface
import app.serverpicker.ServerPickerBottomSheet
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

internal object ServerPickerBottomSheetDestination : BaseRoute(), DirectionDestinationSpec {
  override val baseRoute: String = "server_picker_bottom_sheet"

  override val route: String = "server_picker_bottom_sheet"

  /**
   * Dialog style opens this route in a dialog window above the current screen.
   */
  override val style: DestinationStyle = DestinationStyle.Dialog.Default

  override fun argsFrom(bundle: Bundle?) {}

  @Composable
  override fun DestinationScope<Unit>.Content() {
    // The Surface gives the picker a background and a content color inside the dialog.
    run {
      Surface { ServerPickerBottomSheet() }
    }
  }

  override fun toString(): String = "ServerPickerBottomSheetDestination"
}
