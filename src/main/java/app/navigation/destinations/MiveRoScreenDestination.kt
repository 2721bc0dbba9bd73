/*
 * Defines the navigation destination for MiveRoScreen, which needs one course slug and can take
 * three more optional slugs. Callers build a Direction with invoke, which writes every slug into
 * the route string. The navigation library then reads them back as the types declared in
 * arguments, and argsFrom turns them into MiveRoNavArgs from either a Bundle or a
 * SavedStateHandle. Both readers throw a RuntimeException when courseSlug is missing. Two
 * deep-link setups are registered so that outside URIs reach the same screen.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.navigation.navigator
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import mivero.MiveRoNavArgs
import mivero.MiveRoScreen

object MiveRoScreenDestination :
    BaseRoute(),
    TypedDestinationSpec<MiveRoNavArgs> {
    /**
     * Unique identifier for a [NavRoute] of a [MiveRoScreen].
     */
    override val baseRoute: String = "course_landing_screen"

    /**
     * Route for a [MiveRoScreen], including all required and optional parameter placeholders
     * if there are any, for which actual argument values will need to be supplied using [invoke].
     */
    override val route: String =
        "$baseRoute/{courseSlug}?chapterSlug={chapterSlug}&lessonSlug={lessonSlug}&learningPathSlug={learningPathSlug}"

    /**
     * A [NavRoute] to a [MiveRoScreen] destination.
     */
    operator fun invoke(
        courseSlug: String,
        chapterSlug: String? = null,
        lessonSlug: String? = null,
        learningPathSlug: String? = null,
    ): Direction {
        // Every slug, null ones included, goes through DestinationsStringNavType.serializeValue,
        // so the route text is written by the same nav type that arguments declares for reading it
        // back.
        val parser = DestinationsStringNavType
        // All three query keys are always written, even when their value is null; for example,
        // invoke("kotlin") gives course_landing_screen/ plus the serialized "kotlin", then
        // chapterSlug=, lessonSlug= and learningPathSlug=, each followed by what serializeValue
        // returns for null.
        return Direction(
            "$baseRoute/${parser.serializeValue("courseSlug", courseSlug)}" +
                "?chapterSlug=${parser.serializeValue("chapterSlug", chapterSlug)}" +
                "&lessonSlug=${parser.serializeValue("lessonSlug", lessonSlug)}" +
                "&learningPathSlug=${parser.serializeValue("learningPathSlug", learningPathSlug)}",
        )
    }

    /**
     * Lets generic navigation code that holds a MiveRoNavArgs go through the slug-based invoke
     * above, unpacking the args one field at a time.
     */
    override operator fun invoke(
        args: MiveRoNavArgs,
    ): Direction =
        invoke(
            courseSlug = args.courseSlug,
            chapterSlug = args.chapterSlug,
            lessonSlug = args.lessonSlug,
            learningPathSlug = args.learningPathSlug,
        )

    /**
     * With a null bundle every get call is skipped, so the three optional slugs become null and
     * the missing courseSlug throws; otherwise each value is read with the nav type that wrote it.
     */
    fun fromBundle(bundle: Bundle?) =
        MiveRoNavArgs(
            courseSlug = bundle?.let { DestinationsStringNavType.get(it, "courseSlug") }
                ?: throw RuntimeException("'courseSlug' argument is mandatory, but was not present!"),
            chapterSlug = bundle?.let { DestinationsStringNavType.get(it, "chapterSlug") },
            lessonSlug = bundle?.let { DestinationsStringNavType.get(it, "lessonSlug") },
            learningPathSlug = bundle?.let { DestinationsStringNavType.get(it, "learningPathSlug") },
        )

    override fun argsFrom(bundle: Bundle?): MiveRoNavArgs = fromBundle(bundle)

    /** The same arguments from a view model's saved state, as MiveRoViewModel reads them. */
    override fun argsFrom(savedStateHandle: SavedStateHandle): MiveRoNavArgs =
        MiveRoNavArgs(
            courseSlug = DestinationsStringNavType.get(savedStateHandle, "courseSlug")
                ?: throw RuntimeException("'courseSlug' argument is mandatory, but was not present!"),
            chapterSlug = DestinationsStringNavType.get(savedStateHandle, "chapterSlug"),
            lessonSlug = DestinationsStringNavType.get(savedStateHandle, "lessonSlug"),
            learningPathSlug = DestinationsStringNavType.get(savedStateHandle, "learningPathSlug"),
        )

    override val style: DestinationStyle = DestinationStyle.Default

    @Composable
    override fun DestinationScope<MiveRoNavArgs>.Content() {
        // The view model parameter is left to its default, the Hilt-provided MiveRoViewModel.
        MiveRoScreen(navigator)
    }

    /**
     * courseSlug is declared non-nullable and the other three nullable, to match the required path
     * segment and optional query placeholders in route; this getter builds a new list on every
     * read.
     */
    override val arguments: List<NamedNavArgument>
        get() =
            listOf(
                navArgument("courseSlug") { type = DestinationsStringNavType },
                navArgument("chapterSlug") {
                    type = DestinationsStringNavType
                    nullable = true
                },
                navArgument("lessonSlug") {
                    type = DestinationsStringNavType
                    nullable = true
                },
                navArgument("learningPathSlug") {
                    type = DestinationsStringNavType
                    nullable = true
                },
            )

    /**
     * These patterns fill courseSlug, then chapterSlug, and learningPathSlug from from_llp.
     */
    override val deepLinks: List<NavDeepLink>
        get() =
            listOf(
                navDeepLink(CourseDeepLinkSetup),
                navDeepLink(ChapterDeepLinkSetup),
            )

    override fun toString(): String = "MiveRoScreenDestination"
}
