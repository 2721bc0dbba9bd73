package app.deeplink

import app.navigation.destinations.HomeScreenDestination
import app.navigation.destinations.PaywallScreenDestination
import app.navigation.destinations.YouScreenDestination
import com.ramcosta.composedestinations.spec.Direction

/** The bottom-navigation tab a deep link's first path segment opens (DeepLinkManager.handleDeepLink). */
enum class DeepLinkTab {
    Premium,
    Home,
    You,
    Courses,
    ;

    /** The screen the tab opens (the course directory by its base route, its argument left out). */
    fun route(): Direction = when (this) {
        Premium -> PaywallScreenDestination
        Home -> HomeScreenDestination
        You -> YouScreenDestination
        Courses -> Direction("course_directory_screen")
    }
}
