/*
 * Checks which destinations show the bottom bar. It calls RouteVisibilityLambda for each of six
 * destinations with 0 and a null argument, and expects false for the first three and true for the
 * other three.
 */
package app.ui

import app.navigation.destinations.HomeScreenDestination
import app.navigation.destinations.LegalSettingsDestination
import app.navigation.destinations.LessonScreenDestination
import app.navigation.destinations.MiveRoScreenDestination
import app.navigation.destinations.NuxScreenDestination
import app.navigation.destinations.WebScreenDestination
import org.junit.Assert.assertEquals
import org.junit.Test

class RouteVisibilityLambdaTest {

    /** The course landing, a lesson and onboarding hide the bottom bar; the other screens show it. */
    @Test
    fun theBottomBarHidesOnTheCourseLandingLessonsAndOnboarding() {
        val destinations = listOf(
            MiveRoScreenDestination, LessonScreenDestination, NuxScreenDestination,
            HomeScreenDestination, LegalSettingsDestination, WebScreenDestination,
        )
        // map keeps list order, so each expected Boolean lines up with the destination at the same
        // position.
        assertEquals(
            listOf(false, false, false, true, true, true),
            destinations.map { RouteVisibilityLambda(it, 0).invoke(null) },
        )
    }
}
