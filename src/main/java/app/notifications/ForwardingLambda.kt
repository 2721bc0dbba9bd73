/*
 * Forwards a one-argument callback according to kind. Kind 0 casts the argument to Boolean and
 * passes it, with the stored group, to the stored toggle. Any other kind casts the argument to a
 * course level and navigates to that level's details.
 */
package app.notifications

import androidx.compose.runtime.MutableState
import app.navigation.Navigator
import app.navigation.destinations.LevelDetailsBottomSheetDestination
import courses.icp.state.CourseLevels
import courses.icp.state.CourseSummary

internal class ForwardingLambda(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val onToggle = first as (NotificationSettingsViewModel.GroupItem, Boolean) -> Unit
                val group = second as NotificationSettingsViewModel.GroupItem
                onToggle(group, p1 as Boolean)
            }
            else -> {
                val slugState = first as MutableState<CourseSummary?>
                val navigator = second as Navigator
                val level = p1 as CourseLevels.Level
                val value = slugState.value
                // Nothing happens while the course summary is null. Otherwise the route is built
                // from the course slug, the level slug and the course theme.
                if (value != null) {
                    val currentLevelDetailsSlug = LevelDetailsBottomSheetDestination.createRoute(value.slug, level.slug, value.theme)
                    navigator.navigate(currentLevelDetailsSlug, null)
                }
            }
        }
    }
}
