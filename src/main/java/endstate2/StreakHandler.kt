package endstate2

/**
 * Written from its callers (EndstateScreen.Streak, StreakMessages): what the streak end-state page
 * reports back, that it was viewed and that its message was clicked.
 */
interface StreakHandler {
    fun onViewed()

    fun onMessageClick(message: String)
}
