/*
 * Declares the level-details destination, shown with the dialog style and keyed by a course slug,
 * a level slug and a palette, all three required path segments. createRoute builds the route from
 * typed values, and argsFrom reads the same three keys back. invoke and the saved-state overload
 * go through these two, so the names in ROUTE, arguments, createRoute and argsFrom must agree. No
 * deep link leads here.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import app.level.details.LevelDetailsScreen
import app.level.details.LevelDetailsBottomSheetNavArgs as LevelDetailsNavArgs
import app.navigation.navigator
import app.serialization2.Adapters
import app.theme.PaletteColor
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

object LevelDetailsBottomSheetDestination : BaseRoute(), TypedDestinationSpec<LevelDetailsNavArgs> {
    const val BASE_ROUTE = "level_details_bottom_sheet"

    /**
     * There is no query string and no nullable argument, so a route matches only when all three
     * segments are present.
     */
    const val ROUTE = "$BASE_ROUTE/" +
        "{courseSlug}/{levelSlug}" + "/" +
        "{colorPalette}"

    val bottomSheetStyle: DestinationStyle.Dialog = DestinationStyle.Dialog.Default

    override val baseRoute = BASE_ROUTE

    override val route = ROUTE

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("courseSlug") { type = DestinationsStringNavType },
            navArgument("levelSlug") { type = DestinationsStringNavType },
            navArgument("colorPalette") { type = Adapters.colorPaletteNavType },
        )

    override val style: DestinationStyle = bottomSheetStyle

    override val deepLinks = emptyList<NavDeepLink>()

    override fun argsFrom(bundle: Bundle?): LevelDetailsNavArgs {
        val stringNavType = DestinationsStringNavType
        // safeGet takes the bundle as it is, so a null bundle yields null here and fails on
        // courseSlug. Otherwise the first missing key, in the order courseSlug, levelSlug,
        // colorPalette, decides the message.
        val courseSlug = stringNavType.safeGet(bundle, "courseSlug") as String?
            ?: throw RuntimeException("'courseSlug' argument is mandatory, but was not present!")
        val levelSlug = stringNavType.safeGet(bundle, "levelSlug") as String?
            ?: throw RuntimeException("'levelSlug' argument is mandatory, but was not present!")
        // No cast is needed, because the palette nav type's safeGet already returns a
        // PaletteColor.
        val colorPalette: PaletteColor = Adapters.colorPaletteNavType.safeGet(bundle, "colorPalette")
            ?: throw RuntimeException("'colorPalette' argument is mandatory, but was not present!")
        return LevelDetailsNavArgs(courseSlug, levelSlug, colorPalette)
    }

    /** The same arguments from a view model's saved state. */
    override fun argsFrom(savedStateHandle: SavedStateHandle): LevelDetailsNavArgs =
        argsFrom(bundleOf(*savedStateHandle.keys().map { it to savedStateHandle.get<Any?>(it) }.toTypedArray()))

    /**
     * Unpacks the arguments into createRoute, whose result argsFrom reads back.
     */
    override fun invoke(navArgs: LevelDetailsNavArgs): Direction =
        createRoute(navArgs.courseSlug, navArgs.levelSlug, navArgs.colorPalette)

    @Composable
    override fun DestinationScope<LevelDetailsNavArgs>.Content() {
        // The sheet content is drawn on a surface of its own (the dialog window has no background).
        Surface { LevelDetailsScreen(navigator) }
    }

    /**
     * Creates a full destination route from the level details arguments.
     */
    fun createRoute(
        courseSlug: String,
        levelSlug: String,
        colorPalette: PaletteColor
    ): Direction {
        // Slugs are serialized with their argument names, while the palette is written as its bare
        // enum name, which colorPaletteNavType must parse back. For example, slugs a and b that
        // need no encoding, with palette constant P, give level_details_bottom_sheet/a/b/P.
        val encodedCourseSlug = DestinationsStringNavType.serializeValue("courseSlug", courseSlug)
        val encodedLevelSlug = DestinationsStringNavType.serializeValue("levelSlug", levelSlug)
        val encodedColorPalette = colorPalette.name

        // This local holds the full route and shadows the baseRoute property, which stays the bare
        // prefix.
        val baseRoute = "$BASE_ROUTE" +
            "/$encodedCourseSlug" +
            "/$encodedLevelSlug" +
            "/$encodedColorPalette"

        return Direction(baseRoute)
    }

    override fun toString(): String = "LevelDetailsBottomSheetDestination"
}
