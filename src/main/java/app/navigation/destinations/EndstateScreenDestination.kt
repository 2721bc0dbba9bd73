/*
 * Navigation destination for the end-state screen, which takes two required slugs and three
 * optional values. buildRoute turns typed values into a string that matches the route template,
 * and argsFrom turns a bundle, or saved state, back into EndstateScreenNavArgs. The key names, nav
 * types and nullability must agree across the template, the arguments list, buildRoute and
 * argsFrom.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import app.endstate.EndstateScreenNavArgs as EndstateArgs
import app.endstate.EndstateScreen
import app.navigation.navigator
import app.serialization2.Adapters
import app.theme.PaletteColor
import androidx.lifecycle.SavedStateHandle
import androidx.core.os.bundleOf
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

object EndstateScreenDestination : BaseRoute(), TypedDestinationSpec<EndstateArgs> {
    override val baseRoute: String = "endstate_screen"

    /**
     * The required slugs sit in the path, and the three optional values are query parameters, each
     * declared nullable in arguments.
     */
    override val route: String = "$baseRoute/{courseSlug}/{chapterSlug}?lessonSlug={lessonSlug}&practiceSetSlug={practiceSetSlug}&colorPalette={colorPalette}"

    override val style: DestinationStyle = DestinationStyle.Default

    /**
     * Built anew on each access, like the other getter properties.
     */
    override val arguments: List<NamedNavArgument> 
        get() = listOf(
        navArgument("courseSlug") {
            type = DestinationsStringNavType
        },
        navArgument("chapterSlug") {
            type = DestinationsStringNavType
        },
        navArgument("lessonSlug") {
            type = DestinationsStringNavType
            // Marked nullable to match the String? field; the two slugs above are not nullable,
            // and argsFrom throws if either is missing.
            nullable = true
        },
        navArgument("practiceSetSlug") {
            type = DestinationsStringNavType
            nullable = true
        },
        navArgument("colorPalette") {
            type = Adapters.colorPaletteNavType
            nullable = true
        }
    )

    override val deepLinks: List<NavDeepLink> 
        get() = emptyList()

    /**
     * Example: courseSlug "algebra", chapterSlug "intro" and three nulls give
     * "endstate_screen/algebra/intro?lessonSlug=…&practiceSetSlug=…&colorPalette=…", where each …
     * is whatever the matching serializer returns.
     */
    private fun buildRoute(
        courseSlug: kotlin.String,
        chapterSlug: kotlin.String,
        lessonSlug: kotlin.String?,
        practiceSetSlug: kotlin.String?,
        colorPalette: PaletteColor?
    ): String {
        val encodedCourseSlug = DestinationsStringNavType.serializeValue("courseSlug", courseSlug)
        val encodedChapterSlug = DestinationsStringNavType.serializeValue("chapterSlug", chapterSlug)
        // Null optional values still go through serializeValue and always appear as query keys; how
        // null is represented depends on DestinationsStringNavType.
        val encodedLessonSlug = DestinationsStringNavType.serializeValue("lessonSlug", lessonSlug)
        val encodedPracticeSetSlug = DestinationsStringNavType.serializeValue("practiceSetSlug", practiceSetSlug)
        // The palette uses its own nav type's serializer, so it must be decoded with
        // Adapters.colorPaletteNavType as well.
        val encodedColorPalette = Adapters.colorPaletteNavType.serializeValue(colorPalette)
        return "$baseRoute/$encodedCourseSlug/$encodedChapterSlug" +
                "?lessonSlug=$encodedLessonSlug" +
                "&practiceSetSlug=$encodedPracticeSetSlug" +
                "&colorPalette=$encodedColorPalette"
    }

    /**
     * Entry point for callers that have the separate values: it wraps the built route in a
     * Direction that a navigator can follow, without building EndstateScreenNavArgs first.
     */
    operator fun invoke(
        courseSlug: kotlin.String,
        chapterSlug: kotlin.String,
        lessonSlug: kotlin.String?,
        practiceSetSlug: kotlin.String?,
        colorPalette: PaletteColor?
    ) =
        Direction(route = buildRoute(courseSlug, chapterSlug, lessonSlug, practiceSetSlug, colorPalette))

    /**
     * Arguments are passed by position, and lessonSlug and practiceSetSlug share a type, so
     * swapping them here would still compile.
     */
    override fun invoke(navArgs: EndstateArgs) = invoke(
        navArgs.courseSlug,
        navArgs.chapterSlug,
        navArgs.lessonSlug,
        navArgs.practiceSetSlug,
        navArgs.colorPalette
    )

    /**
     * Each value is read with the same nav type that declared it in arguments, so the decoded
     * types match what buildRoute encoded.
     */
    override fun argsFrom(bundle: Bundle?): EndstateArgs {
        // A mandatory slug missing from the bundle raises a RuntimeException that names the key,
        // while the optional values just come back null.
        val courseSlug = DestinationsStringNavType.safeGet(bundle, "courseSlug") ?: throw RuntimeException("'courseSlug' argument is mandatory, but was not present!")
        val chapterSlug = DestinationsStringNavType.safeGet(bundle, "chapterSlug") ?: throw RuntimeException("'chapterSlug' argument is mandatory, but was not present!")
        val lessonSlug = DestinationsStringNavType.safeGet(bundle, "lessonSlug")
        val practiceSetSlug = DestinationsStringNavType.safeGet(bundle, "practiceSetSlug")
        val colorPalette = Adapters.colorPaletteNavType.safeGet(bundle, "colorPalette")
        return EndstateArgs(
            courseSlug = courseSlug,
            chapterSlug = chapterSlug,
            lessonSlug = lessonSlug,
            practiceSetSlug = practiceSetSlug,
            colorPalette = colorPalette
        )
    }

    /** The same arguments from a view model's saved state, as EndstateViewModel reads them. */
    override fun argsFrom(savedStateHandle: SavedStateHandle): EndstateArgs =
        argsFrom(bundleOf(*savedStateHandle.keys().map { it to savedStateHandle.get<Any?>(it) }.toTypedArray()))

    @Composable
    override fun DestinationScope<EndstateArgs>.Content() {
        // The screen receives only the navigator, and the typed arguments in this scope are not
        // passed on.
        EndstateScreen(navigator)
    }

    override fun toString(): String = "EndstateScreenDestination"
}
