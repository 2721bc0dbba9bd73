package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import app.bundle.NavArgParser
import app.endstate.EndstateArgs
import app.endstate.EndstateScreen
import app.serialization2.PaletteColorNavType
import app.theme.PaletteColor

/**
 * End-state screen. Course and chapter slugs are required path segments; the other arguments are
 * optional query parameters.
 */
object EndstateScreenDestination : BaseDestination(), ArgsDestination<EndstateArgs> {
    override val baseRoute: String = "endstate_screen"

    /**
     * Placeholder names must match the navArgument names and the query keys that buildRoute
     * writes, or those arguments are not extracted.
     */
    override val route: String = "$baseRoute/{courseSlug}/{chapterSlug}?lessonSlug={lessonSlug}&practiceSetSlug={practiceSetSlug}&colorPalette={colorPalette}"

    override val type = DestinationType.Screen

    /**
     * Only query arguments are nullable; path arguments must always be present for the route to
     * match.
     */
    override val arguments: List<NamedNavArgument> 
        get() = listOf(
        navArgument("courseSlug") {
            type = NavArgParser
        },
        navArgument("chapterSlug") {
            type = NavArgParser
        },
        navArgument("lessonSlug") {
            type = NavArgParser
            nullable = true
        },
        navArgument("practiceSetSlug") {
            type = NavArgParser
            nullable = true
        },
        navArgument("colorPalette") {
            type = PaletteColorNavType
            nullable = true
        }
    )

    override val deepLinks: List<NavDeepLink> 
        get() = emptyList()

    /**
     * Builds the concrete route for the pattern above. Every argument is encoded, so slugs
     * containing '/', '?' or '&' do not break the route structure.
     */
    private fun buildRoute(
        courseSlug: kotlin.String,
        chapterSlug: kotlin.String,
        lessonSlug: kotlin.String?,
        practiceSetSlug: kotlin.String?,
        colorPalette: PaletteColor?
    ): String {
        val encodedCourseSlug = NavArgParser.encodeArg("courseSlug", courseSlug)
        val encodedChapterSlug = NavArgParser.encodeArg("chapterSlug", chapterSlug)
        // Null optional values still go through encodeArg and always appear as query keys; how
        // null is represented depends on NavArgParser.
        val encodedLessonSlug = NavArgParser.encodeArg("lessonSlug", lessonSlug)
        val encodedPracticeSetSlug = NavArgParser.encodeArg("practiceSetSlug", practiceSetSlug)
        // The palette uses its own nav type's serializer, so it must be decoded with
        // PaletteColorNavType as well.
        val encodedColorPalette = PaletteColorNavType.serializeValue(colorPalette)
        return "$baseRoute/$encodedCourseSlug/$encodedChapterSlug" +
                "?lessonSlug=$encodedLessonSlug" +
                "&practiceSetSlug=$encodedPracticeSetSlug" +
                "&colorPalette=$encodedColorPalette"
    }

    /**
     * Typed entry point that produces a navigable Destination carrying the concrete route.
     */
    operator fun invoke(
        courseSlug: kotlin.String,
        chapterSlug: kotlin.String,
        lessonSlug: kotlin.String?,
        practiceSetSlug: kotlin.String?,
        colorPalette: PaletteColor?
    ) =
        Destination(route = buildRoute(courseSlug, chapterSlug, lessonSlug, practiceSetSlug, colorPalette))

    override fun invoke(navArgs: EndstateArgs) = invoke(
        navArgs.courseSlug,
        navArgs.chapterSlug,
        navArgs.lessonSlug,
        navArgs.practiceSetSlug,
        navArgs.colorPalette
    )

    /**
     * Rebuilds the arguments from the navigation bundle. Missing required slugs throw; absent
     * optional values become null.
     */
    override fun argsFrom(bundle: Bundle?): EndstateArgs {
        val courseSlug = NavArgParser.safeGet(bundle, "courseSlug") ?: throw RuntimeException("'courseSlug' argument is mandatory, but was not present!")
        val chapterSlug = NavArgParser.safeGet(bundle, "chapterSlug") ?: throw RuntimeException("'chapterSlug' argument is mandatory, but was not present!")
        val lessonSlug = NavArgParser.safeGet(bundle, "lessonSlug")
        val practiceSetSlug = NavArgParser.safeGet(bundle, "practiceSetSlug")
        // Must be read with the same nav type that wrote it in buildRoute.
        val colorPalette = PaletteColorNavType.safeGet(bundle, "colorPalette")
        return EndstateArgs(
            courseSlug = courseSlug,
            chapterSlug = chapterSlug,
            lessonSlug = lessonSlug,
            practiceSetSlug = practiceSetSlug,
            colorPalette = colorPalette
        )
    }

    @Composable
    override fun ContentScope<EndstateArgs>.Content() {
        EndstateScreen(args())
    }

    override fun toString(): String = "EndstateScreenDestination"
}
