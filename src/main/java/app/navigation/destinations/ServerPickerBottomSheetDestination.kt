package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.navigation.bottomsheet.BottomSheetWrapper
import app.serverpicker.ServerPickerBottomSheet
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

/**
 * Argument-free server picker shown as a bottom sheet.
 */
internal object ServerPickerBottomSheetDestination : BaseRoute(), DirectionDestinationSpec {
  override val baseRoute: String = "server_picker_bottom_sheet"

  override val route: String = "server_picker_bottom_sheet"

  override val style: DestinationStyle = DestinationStyleBottomSheet

  override fun argsFrom(bundle: Bundle?) {}

  @Composable
  override fun DestinationScope<Unit>.Content() {
    with(BottomSheetWrapper) {
      // Unlike the other screens, this sheet is not given the nav controller.
      Wrap { ServerPickerBottomSheet() }
    }
  }

  override fun toString(): String = "ServerPickerBottomSheetDestination"
}
