package app.state

/**
 * Written from its callers (KojiAirTrafficControl, LessonKojiWithTextBubble): the animation state of
 * the mascot at one board node. durationMillis is how long its animation runs; a state that is
 * completeOnStart counts as done as soon as it is set.
 */
sealed class KojiNodeState(val durationMillis: Int, val completeOnStart: Boolean) {
    data object NoneState : KojiNodeState(0, true)
    data object InitialState : KojiNodeState(0, false)
    data object AppearState : KojiNodeState(500, false)
    data object DisappearState : KojiNodeState(300, true)
    data object DisappearIntoNodeState : KojiNodeState(400, true)
    data object AppearDisappearIntoNodeState : KojiNodeState(900, true)
    data class IdleState(val loop: Int) : KojiNodeState(0, false)
}
