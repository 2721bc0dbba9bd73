package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import app.level.details.LevelDetailsBottomSheet
import app.level.details.LevelDetailsNavArgs
import app.serialization2.Adapters
import app.theme.PaletteColor

/**
 * Bottom sheet destination; all three arguments are path segments, so none is optional.
 */
object LevelDetailsBottomSheetDestination : ha.a_2(), ha.n_2<LevelDetailsNavArgs> {
    const val BASE_ROUTE = "level_details_bottom_sheet"

    /**
     * colorPalette is a path segment, so a route without a palette does not match this
     * destination.
     */
    const val ROUTE = "$BASE_ROUTE/" +
        "{courseSlug}/{levelSlug}" + "/" +
        "{colorPalette}"

    val bottomSheetStyle: Z9.b_2 = Z9.b_2.a

    override val baseRoute = BASE_ROUTE

    override val route = ROUTE

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("courseSlug") { type = da.g_2.a },
            navArgument("levelSlug") { type = da.g_2.a },
            navArgument("colorPalette") { type = Adapters.colorPaletteNavType },
        )

    /**
     * Shown with bottomSheetStyle, not the default style the screen destinations use.
     */
    override fun a(): ha.c_2 = bottomSheetStyle

    override val deepLinks = emptyList<NavDeepLink>()

    /**
     * Every argument is required; a missing one throws rather than opening the sheet with
     * defaults.
     */
    override fun argsFrom(bundle: Bundle?): LevelDetailsNavArgs {
        val stringNavType = da.g_2.a
        val courseSlug = stringNavType.g(bundle, "courseSlug") as String?
            ?: throw RuntimeException("'courseSlug' argument is mandatory, but was not present!")
        val levelSlug = stringNavType.g(bundle, "levelSlug") as String?
            ?: throw RuntimeException("'levelSlug' argument is mandatory, but was not present!")
        val colorPalette: PaletteColor = Adapters.colorPaletteNavType.g(bundle, "colorPalette")
            ?: throw RuntimeException("'colorPalette' argument is mandatory, but was not present!")
        return LevelDetailsNavArgs(courseSlug, levelSlug, colorPalette)
    }

    override fun invoke(navArgs: LevelDetailsNavArgs): ha.g_2 =
        createRoute(navArgs.courseSlug, navArgs.levelSlug, navArgs.colorPalette)

    @Composable
    override fun ga.b_2<LevelDetailsNavArgs>.b() {
        // The sheet content is wrapped by N2.c_2.a, which is given this scope.
        N2.c_2.a(this) { LevelDetailsBottomSheet(g(), h()) }
    }

    /**
     * Creates a full destination route from the level details arguments.
     */
    fun createRoute(
        courseSlug: String,
        levelSlug: String,
        colorPalette: PaletteColor
    ): ha.i_2 {
        val encodedCourseSlug = da.f_2.i("courseSlug", courseSlug)
        val encodedLevelSlug = da.f_2.i("levelSlug", levelSlug)
        // Written by enum name; the colorPalette nav type must read it back by name.
        val encodedColorPalette = colorPalette.name

        val baseRoute = "$BASE_ROUTE" +
            "/$encodedCourseSlug" +
            "/$encodedLevelSlug" +
            "/$encodedColorPalette"

        return ha.j_2.a(baseRoute)
    }

    override fun toString(): String = "LevelDetailsBottomSheetDestination"
}
