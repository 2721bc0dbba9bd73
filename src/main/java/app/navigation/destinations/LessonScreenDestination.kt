package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.braze.BrazeTripwiresDeeplink
import app.deeplink.NavMenuLinkAction
import app.lesson2.LessonEntrySource
import app.lesson2.LessonScreen
import app.lesson2.LessonScreenNavArgs
import app.serialization2.Adapters
import app.theme.PaletteColor

/**
 * Navigation destination for the lesson screen; the route template, argument list, createRoute and
 * readArgs must all use the same argument names and order.
 */
object LessonScreenDestination : ha.a_2(), ha.n_2<LessonScreenNavArgs> {

    const val BASE_ROUTE = "lesson_screen"
    /**
     * Path segments hold the three required slugs; every other argument is a query parameter, so
     * it may be absent when the route is matched.
     */
    const val ROUTE =
        "$BASE_ROUTE/" +
            "{courseSlug}/{chapterSlug}/{lessonSlug}" + "?" +
            "practiceSetSlug={practiceSetSlug}" + "&" +
            "learningPathSlug={learningPathSlug}" + "&" +
            "sourceContext={sourceContext}" + "&" +
            "initialBlockIndex={initialBlockIndex}" +  "&" +
            "versionId={versionId}" +  "&" +
            "versionName={versionName}" + "&" +
            "debug={debug}" + "&" +
            "colorPalette={colorPalette}"

    /**
     * Creates a full destination route with a lesson args.
     */
    fun createRoute(
        courseSlug: String,
        chapterSlug: String,
        lessonSlug: String,
        practiceSetSlug: String?,
        learningPathSlug: String?,
        sourceContext: LessonEntrySource,
        initialBlockIndex: Int,
        versionId: Int?,
        versionName: String?,
        debug: Boolean?,
        colorThemeName: PaletteColor?
    ): ha.i_2 {
        // Convert the lesson arg list into a lesson route with a query string
        val encodedCourseSlug = da.f_2.i("courseSlug", courseSlug)
        val encodedChapterSlug = da.f_2.i("chapterSlug", chapterSlug)
        val encodedLessonSlug = da.f_2.i("lessonSlug", lessonSlug)

        val encodedPracticeSetSlug = da.f_2.i("practiceSetSlug", practiceSetSlug)
        val encodedLearningPathSlug = da.f_2.i("learningPathSlug", learningPathSlug)
        // The enum name is written as is, so the nav type must read it back by name; renaming a
        // constant breaks routes already built.
        val encodedSourceContext = sourceContext.name
        // Non-null ints go through the int nav type's encoder so that readArgs parses the same
        // text back.
        val encodedInitialBlockIndex = da.e_2.a.i(initialBlockIndex)
        val encodedVersionId = da.e_2.a.i(versionId)
        val encodedVersionName = da.f_2.i("versionName", versionName)
        // "%02null%03" is the marker the nav types use for a null value
        val encodedDebug = debug?.toString() ?: "%02null%03"
        val encodedColorThemeName = colorThemeName?.name ?: "%02null%03"

        return ha.j_2.a(
            "$BASE_ROUTE" +
                    "/$encodedCourseSlug" +
                    "/$encodedChapterSlug/$encodedLessonSlug" + "?" +
                    "practiceSetSlug=$encodedPracticeSetSlug" + "&" +
                    "learningPathSlug=$encodedLearningPathSlug" + "&" +
                    "sourceContext=$encodedSourceContext" + "&" +
                    "initialBlockIndex=$encodedInitialBlockIndex" + "&" +
                    "versionId=$encodedVersionId" + "&" +
                    "versionName=$encodedVersionName" + "&" +
                    "debug=$encodedDebug" + "&" +
                    "colorPalette=$encodedColorThemeName"
        )
    }

    /**
     * Reads the lesson args from the bundle, failing when a required one is missing.
     */
    fun readArgs(bundle: Bundle?): LessonScreenNavArgs {
        // Each argument is read with the same nav type it is declared with in arguments; a
        // mismatch makes the cast below throw instead of returning null.
        val stringNavType = da.g_2.a
        val courseSlug = (if (bundle != null) stringNavType.a(bundle, "courseSlug") else null) as String?
            ?: throw RuntimeException("'courseSlug' argument is mandatory, but was not present!")
        val chapterSlug = (if (bundle != null) stringNavType.a(bundle, "chapterSlug") else null) as String?
            ?: throw RuntimeException("'chapterSlug' argument is mandatory, but was not present!")
        val lessonSlug = (if (bundle != null) stringNavType.a(bundle, "lessonSlug") else null) as String?
            ?: throw RuntimeException("'lessonSlug' argument is mandatory, but was not present!")
        val practiceSetSlug = (if (bundle != null) stringNavType.a(bundle, "practiceSetSlug") else null) as String?
        val learningPathSlug = (if (bundle != null) stringNavType.a(bundle, "learningPathSlug") else null) as String?
        val sourceContextNavType = Adapters.lessonEntrySourceNavType
        // sourceContext is a query parameter but has no nullable flag, so its absence is treated
        // as an error rather than defaulted.
        val sourceContext =
            (if (bundle != null) sourceContextNavType.a(bundle, "sourceContext") else null) as LessonEntrySource?
                ?: throw RuntimeException("'sourceContext' argument is not mandatory and not nullable but was not present!")
        val intNavType = da.e_2.a
        val initialBlockIndex = (if (bundle != null) intNavType.a(bundle, "initialBlockIndex") else null) as Int?
            ?: throw RuntimeException("'initialBlockIndex' argument is not mandatory and not nullable but was not present!")
        // versionId, versionName, debug and colorPalette are declared nullable, so a missing value
        // becomes null instead of failing.
        val versionId = (if (bundle != null) intNavType.a(bundle, "versionId") else null) as Int?
        val versionName = (if (bundle != null) stringNavType.a(bundle, "versionName") else null) as String?
        val booleanNavType = da.b_2.a
        val debug = (if (bundle != null) booleanNavType.a(bundle, "debug") else null) as Boolean?
        val colorPaletteNavType = Adapters.colorPaletteNavType
        val colorPalette =
            (if (bundle != null) colorPaletteNavType.a(bundle, "colorPalette") else null) as PaletteColor?
        return LessonScreenNavArgs(
            courseSlug,
            chapterSlug,
            lessonSlug,
            practiceSetSlug,
            learningPathSlug,
            sourceContext,
            initialBlockIndex,
            versionId,
            versionName,
            debug,
            colorPalette
        )
    }

    override val baseRoute = BASE_ROUTE

    override val route = ROUTE

    override fun a(): ha.c_2 = ha.c_2.b_2.a

    /**
     * Any of these links opens the lesson screen; the links must give values for the required
     * slugs, or readArgs throws.
     */
    override val deepLinks: List<NavDeepLink>
        get() = listOf(
            navDeepLink(CourseDeepLink()),
            navDeepLink(NavMenuLinkAction(2)),
            navDeepLink(BrazeTripwiresDeeplink(2)),
        )

    /**
     * Only the nullable flags mark which arguments may be missing; sourceContext and
     * initialBlockIndex have no flag, so a route without them fails.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("courseSlug") { type = da.g_2.a },
            navArgument("chapterSlug") { type = da.g_2.a },
            navArgument("lessonSlug") { type = da.g_2.a },
            navArgument("practiceSetSlug") {
                type = da.g_2.a
                nullable = true
            },
            navArgument("learningPathSlug") {
                type = da.g_2.a
                nullable = true
            },
            navArgument("sourceContext") { type = Adapters.lessonEntrySourceNavType },
            navArgument("initialBlockIndex") { type = da.e_2.a },
            navArgument("versionId") {
                type = da.e_2.a
                nullable = true
            },
            navArgument("versionName") {
                type = da.g_2.a
                nullable = true
            },
            navArgument("debug") {
                type = da.b_2.a
                nullable = true
            },
            navArgument("colorPalette") {
                type = Adapters.colorPaletteNavType
                nullable = true
            },
        )

    override fun argsFrom(bundle: Bundle?): LessonScreenNavArgs = readArgs(bundle)

    /**
     * Builds the route back from parsed args, so invoke(readArgs(bundle)) gives the same route
     * values.
     */
    override fun invoke(navArgs: LessonScreenNavArgs): ha.g_2 {
        return createRoute(
            navArgs.courseSlug,
            navArgs.chapterSlug,
            navArgs.lessonSlug,
            navArgs.practiceSetSlug,
            navArgs.learningPathSlug,
            navArgs.sourceContext,
            navArgs.initialBlockIndex,
            navArgs.versionId,
            navArgs.versionName,
            navArgs.debug,
            navArgs.colorPalette
        )
    }

    @Composable
    override fun ga.b_2<LessonScreenNavArgs>.b() {
        LessonScreen(g(), h(), null)
    }

    override fun toString(): String = "LessonScreenDestination"
}
