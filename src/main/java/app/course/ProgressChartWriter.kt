/*
 * Picks a routine by kind. Kind 0 casts owner to AnalyticsEventDao and writes the event through
 * that DAO's insert adapter on the given connection; any other kind writes a keyframe timeline.
 * The casts assume owner, argument and input match kind, and a mismatch throws ClassCastException.
 */
package app.course

import androidx.sqlite.SQLiteConnection
import app.animation.ConstraintAnchor
import app.animation.ConstraintSpec.ConstraintBuilder
import app.content.AnalyticsEvent
import app.state.ConstraintScope
import app.state.KojiAnimationScope

// Kind 0 stores an analytics event; any other kind fills in the animation keyframes.
class ProgressChartWriter(
    val kind: Int,
    val owner: Any,
    val argument: Any,
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        if (kind == 0) {
            val owner = owner as AnalyticsEventDao
            val argument = argument as AnalyticsEvent
            val connection = input as SQLiteConnection
            owner.insertAdapter.insert(connection, argument)
        } else {
            val scope0 = owner as KojiAnimationScope
            val constraintScope = argument as ConstraintScope
            val kf = input as ConstraintBuilder
            // Uses the same times as AnalyticsEventDeleter's timeline with complementary values:
            // 0.0 where that one holds 1.0, and 0.85 where it holds 0.15. It starts from the
            // overlay layer's color code instead of the base one.
            kf.durationMillis = scope0.frameToMillis(1, 20)
            kf.at(0, constraintScope.layers.overlay.getRiveColorCode()).anchor = ConstraintAnchor.standard
            kf.at(scope0.frameToMillis(0, 2), 0.0f)
            kf.at(scope0.frameToMillis(0, 5), 0.0f).anchor = ConstraintAnchor.standard
            kf.at(scope0.frameToMillis(0, 7), 0.85f)
            kf.at(scope0.frameToMillis(1, 15), 0.85f)
            kf.at(scope0.frameToMillis(1, 17), 0.0f)
            kf.at(scope0.frameToMillis(1, 18), 0.0f).anchor = ConstraintAnchor.standard
        }
    }
}
