package app.deeplink

import app.navigation.destinations.HomeScreenDestination
import app.navigation.destinations.PaywallScreenDestination
import app.navigation.destinations.YouScreenDestination
import com.ramcosta.composedestinations.spec.Direction
import org.jalmeza.android.R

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

    /** The tab's label in the bottom bar (the bar item's title, as TextLambda reads it). */
    fun title(): Int = when (this) {
        Premium -> R.string.tab_premium
        Home -> R.string.tab_home
        You -> R.string.tab_you
        Courses -> R.string.tab_courses
    }

    /** The tab's icon in the bottom bar. */
    fun icon(): Int = when (this) {
        Premium -> R.drawable.ic_tab_premium
        Home -> R.drawable.ic_tab_home
        You -> R.drawable.ic_tab_you
        Courses -> R.drawable.ic_tab_courses
    }
}
