/*
 * Writes the streak goal length as an integer into an analytics property map.
 */
package analytics.extensions

class StreakGoalLengthProperties(
    private val streakGoalLength: Int,
): (MutableMap<String, Any?>) -> Unit
{
    override fun invoke(it: MutableMap<String, Any?>) {

        it["streak_goal_length"] = streakGoalLength
    }
}
