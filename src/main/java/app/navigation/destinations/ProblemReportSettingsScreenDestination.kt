/*
 * Registers the problem-report settings screen as a destination with no arguments, in the default
 * style. Its content gives the screen the host's nav controller, not a navigator.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.settings.problemreport.ProblemReportSettingsScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

internal object ProblemReportSettingsScreenDestination : BaseRoute(), DirectionDestinationSpec {
  override val baseRoute: String = "problem_report_settings_screen"

  override val route: String = "problem_report_settings_screen"

  override val style: DestinationStyle = DestinationStyle.Default

  /**
   * There is nothing to read, so the bundle is ignored even when it is null.
   */
  override fun argsFrom(bundle: Bundle?) {}

  @Composable
  override fun DestinationScope<Unit>.Content() {
    ProblemReportSettingsScreen(hiltNavController = navController)
  }

  override fun toString(): String = "ProblemReportSettingsScreenDestination"
}
