/*
 * Checks the app's deep-link forms directly, without a NavHost: each form builder is turned into a
 * NavDeepLink and matched against sample links. Separately, the manifest's intent filters are
 * queried through the package manager to see which activity the system would start for a link. The
 * resolve helper is the shared path for most tests: it tries a link against every form in the map,
 * demands exactly one match and returns that form's key with the extracted arguments.
 */
package app.navigation.destinations

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavDeepLink
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.navDeepLink
import androidx.test.core.app.ApplicationProvider
import app.callbacks.CallbackDeepLink
import app.deeplink.DeepLinkConfigurer
import app.onboarding.PasswordResetDeepLink
import org.jalmeza.android.ui.common.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Each deep-link form that a destination registers matches its link, and only that form among
 * the ones the destinations register does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkFormsTest {
    /**
     * Keys are the names the tests assert on; values are builder lambdas, some produced by calls
     * taking an argument, which navDeepLink turns into NavDeepLink. The courses and course
     * directory forms stay out of this map and are checked on their own, so resolve's one-match
     * rule doesn't cover them.
     */
    private val forms: Map<String, NavDeepLink> = mapOf<String, (NavDeepLinkDslBuilder) -> Unit>(
        "you" to YouDeepLink(),
        "leagues" to LeaguesDeepLink(),
        "dataExport" to DataExportDeepLink(),
        "soundEffects" to SoundEffectsDeepLink(),
        "personalInformation" to PersonalInformationDeepLink(),
        "deactivate" to DeactivateAccountDeepLink(),
        "setPassword" to SetPasswordDeepLink(),
        "changePassword" to PasswordResetDeepLink(2),
        "subscriptionSettings" to subscriptionSettingsDeepLink,
        "welcome" to WelcomeDeepLink(),
        "levels" to LevelsDeepLinkSetup,
        "lesson" to CourseDeepLink(),
        "course" to CourseDeepLinkSetup,
        "chapter" to ChapterDeepLinkSetup,
        "chargebeeReturn" to ChargebeeReturnDeepLink(),
        "home" to CallbackDeepLink(1),
        "homeSite" to DeepLinkConfigurer(1),
    ).mapValues { (_, form) -> navDeepLink(form) }

    /**
     * No argument types are passed to getMatchingArguments, so every extracted value lands in the
     * Bundle as a string. A form that doesn't match gives null and is dropped by mapNotNull.
     */
    private fun resolve(link: String): Pair<String, Bundle> {
        val uri = Uri.parse(link)
        val matches = forms.mapNotNull { (name, deepLink) ->
            deepLink.getMatchingArguments(uri, emptyMap())?.let { name to it }
        }
        // A new form that overlaps an existing one fails here, with the link in the message,
        // before single() is reached.
        assertEquals("forms matching $link", 1, matches.size)
        return matches.single()
    }

    /** The system hands a link on each site host that the forms name to MainActivity (the manifest's filter). */
    @Test
    fun eachSiteHostReachesMainActivity() {
        // queryIntentActivities reads the manifest Robolectric loads. ACTION_VIEW with
        // CATEGORY_BROWSABLE is what a link opened from a browser carries. The list must be
        // exactly MainActivity, so a second matching activity also fails.
        val packageManager = ApplicationProvider.getApplicationContext<Application>().packageManager
        for (link in listOf("https://app.example/home", "https://learnapp.example/home", "https://learnsite.example/welcome", "https://learning.example/payment/subscription_settings")) {
            val found = packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE), 0)
            assertEquals(link, listOf(MainActivity::class.java.name), found.map { it.activityInfo.name })
        }
    }

    /**
     * The system hands a Branch link (the four hosts DeepLinkManager.handleIntent's resolveBranchLink
     * takes as the opened link, for the Branch session to read) to MainActivity.
     */
    @Test
    fun eachBranchLinkHostReachesMainActivity() {
        val packageManager = ApplicationProvider.getApplicationContext<Application>().packageManager
        for (host in listOf("link.sample-app.example", "alternate.sample-app.example", "test.sample-app.example", "alternate-test.sample-app.example")) {
            // Only the host varies between the four checks; the path stays the same.
            val link = "https://$host/aBcD3"
            val found = packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE), 0)
            assertEquals(link, listOf(MainActivity::class.java.name), found.map { it.activityInfo.name })
        }
    }

    @Test
    fun homeLinksOpenHome() {
        assertEquals("home", resolve("https://app.example/home").first)
        // The same path on two hosts resolves to two different forms, so each host needs its own
        // form.
        assertEquals("homeSite", resolve("https://learnapp.example/home").first)
    }

    @Test
    fun youAndLeaguesLinksOpenTheYouScreen() {
        assertEquals("you", resolve("https://app.example/you").first)
        assertEquals("leagues", resolve("https://app.example/leagues").first)
    }

    @Test
    fun settingsLinks() {
        assertEquals("dataExport", resolve("https://app.example/account/settings/data-portal/personal-data-export").first)
        assertEquals("soundEffects", resolve("https://app.example/profile/sound-effects").first)
        assertEquals("personalInformation", resolve("https://learnsite.example/profile/personal-information").first)
        assertEquals("deactivate", resolve("https://app.example/account/settings/deactivate").first)
        assertEquals("setPassword", resolve("https://learnsite.example/account/password/set").first)
        // Resolves to the form built by PasswordResetDeepLink, not to setPassword, which sits on
        // another host and path.
        assertEquals("changePassword", resolve("https://app.example/account/password/change").first)
        assertEquals("subscriptionSettings", resolve("https://learning.example/payment/subscription_settings").first)
    }

    @Test
    fun welcomeLevelsAndCoursesLinks() {
        assertEquals("welcome", resolve("https://learnsite.example/welcome").first)
        assertEquals("levels", resolve("https://learnapp.example/levels").first)
        val courses = Uri.parse("https://learnapp.example/courses")
        // Checked outside resolve: this form is only asked to match, not to be the sole match.
        assertNotNull(navDeepLink(CoursesDeepLinkSetup).getMatchingArguments(courses, emptyMap()))
        // The directory form takes the learning path from the fragment.
        val directory = navDeepLink(CourseDirectoryDeepLinkSetup)
            .getMatchingArguments(Uri.parse("https://learnapp.example/courses#algebra"), emptyMap())
        assertEquals("algebra", directory?.getString("learningPathSlug"))
    }

    @Test
    fun lessonLinkCarriesItsArguments() {
        // Worked example: the path segments math, ch-1, lesson-2 and 3 fill courseSlug,
        // chapterSlug, lessonSlug and initialBlockIndex, and from_llp=path fills learningPathSlug.
        // version_id, version_name and debug are accepted by the form but not asserted.
        val (name, args) = resolve(
            "https://app.example/courses/math/ch-1/lesson-2/3?version_id=7&version_name=v&debug=true&from_llp=path",
        )
        assertEquals("lesson", name)
        assertEquals("math", args.getString("courseSlug"))
        assertEquals("lesson-2", args.getString("lessonSlug"))
        assertEquals("path", args.getString("learningPathSlug"))
        assertEquals("ch-1", args.getString("chapterSlug"))
        // Compared as a string, not an int, since resolve passes no argument types.
        assertEquals("3", args.getString("initialBlockIndex"))
    }

    @Test
    fun courseChapterAndCheckoutReturnLinks() {
        val (course, courseArgs) = resolve("https://learnapp.example/courses/math?from_llp=algebra")
        assertEquals("course", course)
        assertEquals("math", courseArgs.getString("courseSlug"))
        // Has one path segment more than the course link. Since resolve demands a single match,
        // this also shows the course form doesn't take the chapter link.
        val (chapter, chapterArgs) = resolve("https://learnapp.example/courses/math/ch-1?from_llp=algebra")
        assertEquals("chapter", chapter)
        assertEquals("ch-1", chapterArgs.getString("chapterSlug"))
        assertEquals("chargebeeReturn", resolve("https://learnsite.example/premium/chargebee/return-page").first)
    }
}
