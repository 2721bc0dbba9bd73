package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.braze.ContentScope
import app.navigation.DestinationType
import app.navigation.NavArgParserHolder
import app.navigation.NavArgsDestination
import app.navigation.NavDestinationBase
import app.navigation.NavRoute
import app.navigation.NavRouteFactory
import app.navigation.NavRouteImpl
import mivero.MiveRoArgs
import mivero.MiveRoScreen

/**
 * Destination for a course landing screen: one required course slug in the path and three optional
 * slugs as query parameters.
 */
object MiveRoScreenDestination :
    NavDestinationBase(),
    NavArgsDestination<MiveRoArgs> {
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
    ): NavRouteImpl {
        // The same string parser is declared as the type of every argument below, so what
        // serialize writes here must be what parse reads back in fromBundle.
        val parser = NavArgParserHolder.stringParser
        // All three query keys are always written, including for null values, and their names must
        // match the placeholders in route.
        return NavRouteFactory.create(
            "$baseRoute/${parser.serialize("courseSlug", courseSlug)}" +
                "?chapterSlug=${parser.serialize("chapterSlug", chapterSlug)}" +
                "&lessonSlug=${parser.serialize("lessonSlug", lessonSlug)}" +
                "&learningPathSlug=${parser.serialize("learningPathSlug", learningPathSlug)}",
        )
    }

    /**
     * Forwards to the slug overload so there is only one place that builds the route string.
     */
    override operator fun invoke(
        args: MiveRoArgs,
    ): NavRoute =
        invoke(
            courseSlug = args.courseSlug,
            chapterSlug = args.chapterSlug,
            lessonSlug = args.lessonSlug,
            learningPathSlug = args.learningPathSlug,
        )

    /**
     * Throws when the bundle is null or has no courseSlug. The optional slugs come back null when
     * they are absent.
     */
    fun fromBundle(bundle: Bundle?) =
        MiveRoArgs(
            courseSlug = bundle?.let { NavArgParserHolder.stringParser.parse(it, "courseSlug") }
                ?: throw RuntimeException("'courseSlug' argument is mandatory, but was not present!"),
            chapterSlug = bundle?.let { NavArgParserHolder.stringParser.parse(it, "chapterSlug") },
            lessonSlug = bundle?.let { NavArgParserHolder.stringParser.parse(it, "lessonSlug") },
            learningPathSlug = bundle?.let { NavArgParserHolder.stringParser.parse(it, "learningPathSlug") },
        )

    override fun argsFrom(bundle: Bundle?): MiveRoArgs = fromBundle(bundle)

    override val destinationType: DestinationType
        get() = DestinationType.Screen

    @Composable
    override fun ContentScope<MiveRoArgs>.Content() {
        // The second argument is always null from this destination.
        MiveRoScreen(navigator, null)
    }

    /**
     * Only courseSlug is non-nullable, because it is the path segment in route. The other three
     * are query parameters that may be missing.
     */
    override val arguments: List<NamedNavArgument>
        get() =
            listOf(
                navArgument("courseSlug") { type = NavArgParserHolder.stringParser },
                navArgument("chapterSlug") {
                    type = NavArgParserHolder.stringParser
                    nullable = true
                },
                navArgument("lessonSlug") {
                    type = NavArgParserHolder.stringParser
                    nullable = true
                },
                navArgument("learningPathSlug") {
                    type = NavArgParserHolder.stringParser
                    nullable = true
                },
            )

    /**
     * These patterns fill courseSlug, then chapterSlug, then lessonSlug. None carries
     * learningPathSlug, so it is null on any deep-link entry.
     */
    override val deepLinks: List<NavDeepLink>
        get() =
            listOf(
                navDeepLink { uriPattern = "https://app.example/{courseSlug}" },
                navDeepLink { uriPattern = "https://app.example/{courseSlug}/{chapterSlug}" },
                navDeepLink { uriPattern = "https://app.example/{courseSlug}/{chapterSlug}/{lessonSlug}" },
            )

    override fun toString(): String = "MiveRoScreenDestination"
}
