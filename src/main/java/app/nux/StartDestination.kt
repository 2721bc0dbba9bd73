package app.nux

import app.navigation.destinations.HomeScreenDestination
import app.navigation.destinations.NuxScreenDestination
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

/** Where the app starts: Home for a signed-in user whose NUX is complete or at its first lesson, the NUX screen otherwise. */
fun LessonStep.startDestination(isLoggedIn: Boolean): DirectionDestinationSpec =
    if (isLoggedIn && (this == LessonStep.Complete || this == LessonStep.StartLesson)) HomeScreenDestination else NuxScreenDestination
