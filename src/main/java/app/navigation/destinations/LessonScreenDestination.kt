/*
 * Declares the lesson destination: three required path slugs plus eight query arguments, some
 * nullable and two filled by defaults. createRoute turns typed values into a route string shaped
 * like ROUTE, readArgs turns a bundle back into LessonScreenNavArgs, and invoke and both argsFrom
 * overloads are thin wrappers over these two. So the placeholders in ROUTE, the keys in
 * createRoute and readArgs, and the arguments list must all use the same names. Three deep links
 * also open the screen, and Content hands LessonScreen the navigator and nav controller rather
 * than the arguments.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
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
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import app.navigation.navigator

object LessonScreenDestination : BaseRoute(), TypedDestinationSpec<LessonScreenNavArgs> {

    const val BASE_ROUTE = "lesson_screen"
    /**
     * Path placeholders must be filled for a route to match, so the three slugs are required; any
     * query placeholder may be left out, and then the argument is null or takes its config's
     * default.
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
    ): Direction {
        // Convert the lesson arg list into a lesson route with a query string
        val encodedCourseSlug = DestinationsStringNavType.serializeValue("courseSlug", courseSlug)
        // Like the course slug above, each slug passes through serializeValue with its own
        // argument name, so the text placed in the route is what the string nav type decodes again
        // in readArgs.
        val encodedChapterSlug = DestinationsStringNavType.serializeValue("chapterSlug", chapterSlug)
        val encodedLessonSlug = DestinationsStringNavType.serializeValue("lessonSlug", lessonSlug)

        val encodedPracticeSetSlug = DestinationsStringNavType.serializeValue("practiceSetSlug", practiceSetSlug)
        val encodedLearningPathSlug = DestinationsStringNavType.serializeValue("learningPathSlug", learningPathSlug)
        // The enum's constant name goes in unencoded, and the lessonEntrySourceNavType adapter has
        // to read that same name back.
        val encodedSourceContext = sourceContext.name
        // initialBlockIndex is never null here, while versionId may be, and both use the same int
        // nav type.
        val encodedInitialBlockIndex = intNavType.serializeValue(initialBlockIndex)
        val encodedVersionId = intNavType.serializeValue(versionId)
        val encodedVersionName = DestinationsStringNavType.serializeValue("versionName", versionName)
        // "%02null%03" is the marker the nav types use for a null value
        val encodedDebug = debug?.toString() ?: "%02null%03"
        // Like debug, a palette is written as its enum name. The parameter is named
        // colorThemeName, but its query key is colorPalette. For example, debug = true and
        // colorThemeName = null give ...&debug=true&colorPalette=%02null%03.
        val encodedColorThemeName = colorThemeName?.name ?: "%02null%03"

        // Every query key is always written, even when its value is null, so the route always
        // carries all eight query parameters in ROUTE's order.
        return Direction(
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
        val stringNavType = DestinationsStringNavType
        // A null bundle makes every lookup null, so it fails here on courseSlug first. Otherwise
        // the first absent required argument decides which message is thrown.
        val courseSlug = (if (bundle != null) stringNavType.get(bundle, "courseSlug") else null) as String?
            ?: throw RuntimeException("'courseSlug' argument is mandatory, but was not present!")
        val chapterSlug = (if (bundle != null) stringNavType.get(bundle, "chapterSlug") else null) as String?
            ?: throw RuntimeException("'chapterSlug' argument is mandatory, but was not present!")
        val lessonSlug = (if (bundle != null) stringNavType.get(bundle, "lessonSlug") else null) as String?
            ?: throw RuntimeException("'lessonSlug' argument is mandatory, but was not present!")
        // Nullable arguments stay null when absent instead of throwing.
        val practiceSetSlug = (if (bundle != null) stringNavType.get(bundle, "practiceSetSlug") else null) as String?
        val learningPathSlug = (if (bundle != null) stringNavType.get(bundle, "learningPathSlug") else null) as String?
        // sourceContext is not nullable: a link without it gets DeepLinkArgumentConfig's default, so
        // only a bundle that still lacks it is an error.
        val sourceContext =
            (if (bundle != null) Adapters.lessonEntrySourceNavType.get(bundle, "sourceContext") else null) as LessonEntrySource?
                ?: throw RuntimeException("'sourceContext' argument is not mandatory and not nullable but was not present!")
        // The same rule applies as for sourceContext: the config's default should already be in
        // the bundle, so absence throws.
        val initialBlockIndex = (if (bundle != null) intNavType.get(bundle, "initialBlockIndex") else null) as Int?
            ?: throw RuntimeException("'initialBlockIndex' argument is not mandatory and not nullable but was not present!")
        // The remaining four are nullable and pass through unchanged, null included.
        val versionId = (if (bundle != null) intNavType.get(bundle, "versionId") else null) as Int?
        val versionName = (if (bundle != null) stringNavType.get(bundle, "versionName") else null) as String?
        val debug = (if (bundle != null) booleanNavType.get(bundle, "debug") else null) as Boolean?
        val colorPalette =
            (if (bundle != null) Adapters.colorPaletteNavType.get(bundle, "colorPalette") else null) as PaletteColor?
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

    override val style: DestinationStyle = DestinationStyle.Default

    /**
     * This is a getter, so the list is rebuilt on each read. A URI matching any of the three
     * patterns opens this destination, and any values its pattern captures are parsed through the
     * arguments list below.
     */
    override val deepLinks: List<NavDeepLink>
        get() = listOf(
            navDeepLink(CourseDeepLink()),
            navDeepLink(NavMenuLinkAction(2)),
            navDeepLink(BrazeTripwiresDeeplink(2)),
        )

    /**
     * The nullable flags mark which arguments may be null; sourceContext and initialBlockIndex
     * take their configs' defaults (DeepLink, 1) when a route or link lacks them.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("courseSlug") { type = DestinationsStringNavType },
            navArgument("chapterSlug") { type = DestinationsStringNavType },
            navArgument("lessonSlug") { type = DestinationsStringNavType },
            navArgument("practiceSetSlug") {
                type = DestinationsStringNavType
                nullable = true
            },
            navArgument("learningPathSlug") {
                type = DestinationsStringNavType
                nullable = true
            },
            navArgument("sourceContext", DeepLinkArgumentConfig()),
            navArgument("initialBlockIndex", DefaultIntArgumentConfig()),
            navArgument("versionId") {
                // versionId uses the int nav type but may still be null, matching createRoute's
                // nullable Int.
                type = intNavType
                nullable = true
            },
            navArgument("versionName") {
                type = DestinationsStringNavType
                nullable = true
            },
            navArgument("debug") {
                // debug is a nullable Boolean, so an absent value stays null rather than becoming
                // false.
                type = booleanNavType
                nullable = true
            },
            navArgument("colorPalette", NullableModelArgumentConfig()),
        )

    /**
     * Both overloads end in readArgs, so a bundle and saved state produce the same
     * missing-argument errors. The saved-state overload first copies every key and value into a
     * new Bundle with bundleOf, which throws for a value type a Bundle cannot hold.
     */
    override fun argsFrom(bundle: Bundle?): LessonScreenNavArgs = readArgs(bundle)

    /** The same arguments from a view model's saved state, as LessonViewModel reads them. */
    override fun argsFrom(savedStateHandle: SavedStateHandle): LessonScreenNavArgs =
        readArgs(bundleOf(*savedStateHandle.keys().map { it to savedStateHandle.get<Any?>(it) }.toTypedArray()))

    /**
     * This is the inverse of readArgs: it copies each field into createRoute, with colorPalette
     * landing in the colorThemeName parameter.
     */
    override fun invoke(navArgs: LessonScreenNavArgs): Direction {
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
    override fun DestinationScope<LessonScreenNavArgs>.Content() {
        // Only the navigator and controller are passed here; the typed arguments are not given to
        // LessonScreen directly.
        LessonScreen(navigator, navController)
    }

    override fun toString(): String = "LessonScreenDestination"
}
