/*
 * Runs one of two unrelated routines, picked by kind. With kind 0 it takes a SQLiteConnection and
 * deletes each listed AnalyticsEvent by messageId through a single reused statement. Otherwise it
 * takes a ConstraintBuilder and writes a fixed keyframe timeline into it. The casts assume owner,
 * argument and input match kind; a mismatch fails with ClassCastException.
 */
package app.course

import androidx.sqlite.SQLiteConnection
import app.animation.ConstraintAnchor
import app.animation.ConstraintSpec.ConstraintBuilder
import app.content.AnalyticsEvent
import app.sqlite.changes
import app.state.ConstraintScope
import app.state.KojiAnimationScope

// Kind 0 deletes analytics events; any other kind fills in the animation keyframes.
class AnalyticsEventDeleter(
    val kind: Int,
    val owner: Any,
    val argument: Any,
) : Function1<Any?, Unit> {
    override fun invoke(input: Any?) {
        if (kind == 0) {
            val argument = argument as List<AnalyticsEvent?>?
            val connection = input as SQLiteConnection
            // A null list skips the delete entirely, while null entries inside the list are
            // skipped one by one.
            argument?.let { entityList ->
                val _sql: String = "DELETE FROM `AnalyticsEvent` WHERE `messageId` = ?"
                // One prepared statement serves every event, and use closes it afterwards; reset
                // after each step lets the next messageId be bound and run.
                connection.prepare(_sql).use { _stmt ->
                    for (_item: AnalyticsEvent? in entityList) {
                        if (_item == null) continue
                        _stmt.bindText(1, _item.messageId)
                        _stmt.step()
                        _stmt.reset()
                        connection.changes()
                    }
                }
            }
        } else {
            val scope0 = owner as KojiAnimationScope
            val constraintScope = argument as ConstraintScope
            val kf = input as ConstraintBuilder
            // The values rise to 1.0, hold, drop to 0.15, hold, then return to 1.0, starting from
            // the base layer's color code at time 0.
            kf.durationMillis = scope0.frameToMillis(1, 20)
            kf.at(0, constraintScope.layers.base.getRiveColorCode()).anchor = ConstraintAnchor.standard
            kf.at(scope0.frameToMillis(0, 2), 1.0f)
            kf.at(scope0.frameToMillis(0, 5), 1.0f).anchor = ConstraintAnchor.standard
            kf.at(scope0.frameToMillis(0, 7), 0.15f)
            kf.at(scope0.frameToMillis(1, 15), 0.15f)
            kf.at(scope0.frameToMillis(1, 17), 1.0f)
            kf.at(scope0.frameToMillis(1, 18), 1.0f).anchor = ConstraintAnchor.standard
        }
    }
}
