/*
 * One callback class does two unrelated jobs, picked by kind. The first, second and call arguments
 * are cast to different types in each branch, so a kind that does not match them throws
 * ClassCastException.
 */
package app.lesson2

import com.syvinor.shake.Shake
import content.LessonContent
import haptics.Haptics
import app.cohort.ui.LeaderboardItem
import leaderboard.LeaderboardItemLayer
import leaderboardview.LeaderboardState
import nativebridge.BridgeContent

/**
 * Kind 0 reports the current content to Shake; any other kind places leaderboard items.
 */
class SwitchedLambda(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // For kind 0, first must be the LessonViewModel, second the Haptics and the
                // argument a BridgeContent.
                val viewModel = first as LessonViewModel
                val haptics = second as Haptics
                val contentState = viewModel.content.state.value
                // The version name comes from the bridge content's slug, while the content slug is
                // read from the view model's lesson.
                val versionName = (p1 as BridgeContent).slug

                val contentSlug = contentState?.lesson()?.slug
                // Metadata is set even with no content state, passing null for slug and type.
                Shake.setMetadata("content_slug", contentSlug)
                val contentType = contentState?.lesson()?.type?.let {
                    when (it) {
                        LessonContent.ContentType.Lesson -> "lesson"
                        LessonContent.ContentType.Practice -> "practice"
                    }
                }
                Shake.setMetadata("content_type", contentType)

                Shake.setMetadata("content_version_name", versionName)
                // Haptic feedback runs only after all three metadata values are set.
                haptics.perform()
            }

            else -> {
                // In every other kind, first is the item list and second the leaderboard state.
                val items = first as ArrayList<LeaderboardItem>
                val leaderboard = second as LeaderboardState
                val scope = p1 as N0.i0_2.a_2

                // Items are handled in list order by index. An empty list does nothing.
                for (i in items.indices) {
                    val item = items[i]
                    val placeable = item.placeable
                    // Passes each item's placeable, 0, its y and alpha, and a layer built from the
                    // leaderboard and that item.
                    scope.j(placeable, 0, item.y, item.alpha, LeaderboardItemLayer(leaderboard, item))
                }
            }
        }
    }

}
