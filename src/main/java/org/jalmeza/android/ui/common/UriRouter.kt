/*
 * Turns a deep-link Uri into either a Handled marker or an ordered stack of screen fragments to
 * show. resolveUri wraps resolveRoute in a performance trace. resolveRoute reduces the Uri to its
 * path and tests it against the regex fields in a fixed order, returning at the first match, so
 * earlier routes shadow later ones. Payment success, login, password reset and the dedicated link
 * host are checked before the login gate, and every later route needs a logged-in user. The quiz
 * route looks in the local course database and, if nothing is found there, asks the problemset
 * API, to build the course screens that lead to a quiz.
 */
package org.jalmeza.android.ui.common

import android.net.Uri
import chapter.ChapterFragment
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import course.CourseFragment
import courses.CoursesFragment
import daily.DailyProblemFragment
import failures.ErrorTag
import failures.Failures
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ErrorLog
import network.ApiClient
import network.HttpStatus
import org.jalmeza.android.api.exceptions.ApiException
import org.jalmeza.android.api.exceptions.ApiUnsuccessfulException
import org.jalmeza.android.api.exceptions.IncorrectPasswordException
import org.jalmeza.android.api.exceptions.InvalidBirthdayException
import org.jalmeza.android.api.exceptions.InvalidEmailException
import org.jalmeza.android.api.exceptions.InvalidPasswordException
import org.jalmeza.android.api.exceptions.PremiumOnlyException
import org.jalmeza.android.ui.web.WebFragment
import paywall.PaywallFragment
import quiz.QuizFragment
import reporting.ErrorReporter
import retrofit2.HttpException
import screens.ScreenFragment
import stats.StatsFragment
import storage.AppStorage
import today.TodayFragment

object UriRouter {

    /**
     * Patterns are used with containsMatchIn and most have no end anchor, so each matches any path
     * that starts with it; "^/courses/?" matches "/courses", "/courses/algebra" and also
     * "/coursesx".
     */
    val accountPattern = "^/(account|profile)/?".toRegex()
    private val confirmEmailPattern = "^/account/confirm-email/?".toRegex()
    private val loginPattern = "^/account/login/?".toRegex()
    private val passwordResetPattern = "^/account/password/reset/?".toRegex()

    val coursesPattern = "^/courses/?".toRegex()
    val dailyProblemsPattern = "^/daily-problems/?".toRegex()
    private val dailyProblemSolutionsPattern = "^/daily-problems/.+?/solution_discussions/?".toRegex()
    private val acceptSubscriptionPattern = "^/accept-(bulk|gift)-subscription/.+?/?".toRegex()
    private val premiumSuccessPattern = "^/premium/success/?".toRegex()
    private val premiumPattern = "^/premium/?".toRegex()
    private val problemDisputesPattern = "^/(problems|quizzes|practice)/.+?/disputes/?".toRegex()
    private val quizPattern = "^/(quizzes|practice)/.+?/?".toRegex()
    private val allQuizzesPattern = "^/quizzes/all".toRegex()
    private val searchPattern = "^/search/?".toRegex()
    private val statsPattern = "/stats/?".toRegex()
    private val todayPattern = "^/today/?".toRegex()
    private val wikiPattern = "^/wiki/?".toRegex()

    // Adds the course screens leading to the given quiz, if a course containing it is found.
    private suspend fun MutableList<ScreenFragment>.addCourseFragments(slug: String, chapter: String?, index: Int) {
        AppStorage.database().courseDao().findCourseForQuiz(slug, chapter, null)?.let { root ->
            this.add(CoursesFragment())
            this.add(CourseFragment(root.course, root.courseSlug, root.unitSlug, slug))
            this.add(QuizFragment(root.courseSlug, root.courseName, root.unitSlug, slug, index))
        }
    }

    /**
     * Handled carries no fragments, and Fragments carries the screens to push in list order, where
     * an empty list is a valid result for the root path and for logged-out users.
     */
    sealed class RouteResult {
        object Handled : RouteResult()
        data class Fragments(val fragments: List<ScreenFragment> = emptyList()) : RouteResult()
    }
    /**
     * The Uri is appended to the message so that reported failures show which link caused them.
     */
    class UriRouterException(uri: Uri, message: String) : Exception("$message, uri: $uri")

    fun matches(pattern: Regex, path: String): Boolean = pattern.containsMatchIn(path)

    private fun Uri.stripSchemeAndAuthority(): String {
        val dup = this.buildUpon()
        dup.scheme(null).authority(null).query(null).fragment(null)
        return dup.build().toString()
    }

    /**
     * Resolves the given URI into a list of fragments, or reports it as handled.
     *
     * This function traces different routes based on the path and returns a list of fragments to be displayed.
     *
     * @param uri The URI to be resolved.
     * @param isUserLoggedIn Whether the user is currently logged in.
     * @return A [RouteResult] indicating whether the URI was handled, or the list of [ScreenFragment]s to show.
     */
    suspend fun resolveUri(uri: Uri, isUserLoggedIn: Boolean): RouteResult {
        // The trace is stopped in the finally block, so it ends even when resolveRoute throws.
        val trace = FirebasePerformance.getInstance().newTrace("resolveUri")
        trace.start()
        try {
            return resolveRoute(uri, isUserLoggedIn, trace).also { routeResult ->
                if (routeResult is RouteResult.Fragments) {
                    // Records the screen names of the resolved stack, for example
                    // "[CoursesFragment, ...]", as a string attribute; Handled results add no such
                    // attribute.
                    trace.putAttribute("fragments", routeResult.fragments.map { it.screenName() }.toString())
                }
            }
        } finally {
            trace.stop()
        }
    }

    /**
     * Resolves the given URI route and returns the corresponding fragments.
     *
     * @param uri The URI to resolve.
     * @param isUserLoggedIn Whether the user is logged in.
     * @param trace The trace object for performance monitoring.
     * @return A [RouteResult] containing the list of fragments for the resolved route.
     */
    private suspend fun resolveRoute(uri: Uri, isUserLoggedIn: Boolean, trace: Trace): RouteResult {
        // Every route below matches on this stripped path, except the link-host check, which reads
        // uri.authority.
        val path = uri.stripSchemeAndAuthority()
        trace.putAttribute("uri", uri.toString())
        trace.putAttribute("path", path)

        // Root (/) or empty path
        if (path.length <= 1) {
            trace.putAttribute("route", "path.length <= 1")
            return RouteResult.Fragments(buildList<ScreenFragment> { })
        }

        // Premium success
        if (matches(premiumSuccessPattern, path))
            return recordRoute(trace, "PAYMENT_SUCCESS")

        // Login
        if (matches(loginPattern, path))
            return recordRoute(trace, "ACCOUNT_LOGIN")

        // Password reset
        if (matches(passwordResetPattern, path)) {
            trace.putAttribute("route", "ACCOUNT_PASSWORD_RESET")
            return RouteResult.Fragments(buildList { add(WebFragment(uri)) })
        }

        // Links on the dedicated link host
        if (uri.authority == "t.links.example") {
            trace.putAttribute("route", "t.links.example")
            return RouteResult.Fragments(buildList { add(WebFragment(uri)) })
        }

        // Not logged in
        if (!isUserLoggedIn) {
            trace.putAttribute("route", "LOGGED_OUT")
            return RouteResult.Fragments(buildList<ScreenFragment> { })
        }

        // LOGGED IN
        // Courses
        if (matches(coursesPattern, path)) {
            trace.putAttribute("route", "COURSES")
            return RouteResult.Fragments(buildList {
                add(CoursesFragment())
                // For "/courses/algebra/unit1/ch2/3", pathSegments is [courses, algebra, unit1,
                // ch2, 3], which gives CourseFragment(null, "algebra", "unit1", "ch2") and
                // ChapterFragment(..., 3L); without a chapter segment, the Uri fragment is passed
                // in its place.
                uri.pathSegments.getOrNull(1)?.let { courseSlug ->
                    val unitSlug = uri.pathSegments.getOrNull(2)
                    val chapterSlug = uri.pathSegments.getOrNull(3)
                    this.add(CourseFragment(null, courseSlug, unitSlug, chapterSlug ?: uri.fragment))
                    if (unitSlug != null && chapterSlug != null) {
                        val index = uri.pathSegments?.getOrNull(4)?.toLongOrNull()
                        this.add(ChapterFragment(courseSlug, unitSlug, chapterSlug, index))
                    }
                }
            })
        }
        // Daily challenge
        if (matches(dailyProblemsPattern, path)) {
            trace.putAttribute("route", "DAILY_CHALLENGE")
            return RouteResult.Fragments(buildList {
                add(TodayFragment())
                uri.pathSegments.getOrNull(1)?.let { slug -> this.add(DailyProblemFragment(slug)) }
                if (matches(dailyProblemSolutionsPattern, path)) {
                    this.add(WebFragment(uri))
                }
            })
        }
        // Quiz
        if (matches(quizPattern, path)) {
            trace.putAttribute("route", "QUIZ")
            return RouteResult.Fragments(buildList {
                try {
                    val quizSlug = uri.pathSegments.getOrNull(1)
                        ?: throw UriRouterException(uri, "quizSlug missing in QUIZ")
                    if (quizSlug.isEmpty()) throw UriRouterException(uri, "quizSlug empty in QUIZ")
                    if (quizSlug.lowercase() == "all") {
                        add(WebFragment(uri))
                        return@buildList
                    }
                    // "p=12abc" keeps the leading digits, giving 12; a missing value, a value with
                    // no leading digits, or one too large for Int, such as "99999999999", gives
                    // -1.
                    val index = uri.getQueryParameter("p")?.takeWhile { it.isDigit() }?.toIntOrNull() ?: -1
                    val chapterSlug = uri.getQueryParameter("chapter")
                    addCourseFragments(quizSlug, chapterSlug, index)
                    // The list is still empty here only if the database lookup found no course, so
                    // the API is asked only in that case.
                    if (isEmpty()) {
                        // try loading the quiz for info about whether it's a course exploration
                        try {
                            withContext(Dispatchers.a()) {
                                ApiClient.instance.api.getProblemset(quizSlug, chapterSlug = chapterSlug)
                            }.let { data ->
                                if (data.isSuccess() && data.result() != null) {
                                    data.result()!!.let {
                                        it.prepare()
                                        if (it.quiz()?.type() == "explorations_quiz") {
                                            val chapter = it.chapter()?.slug()
                                            // Only exploration quizzes get course screens from the
                                            // API-supplied chapter; other quiz types leave the
                                            // list empty.
                                            this.addCourseFragments(quizSlug, chapter, index)
                                        }
                                    }
                                } else throw ApiException(
                                    when (data.errorField()) {
                                        "password1" -> InvalidPasswordException(data.errorMessage())
                                        "b2" -> PremiumOnlyException(data.errorMessage())
                                        "email" -> InvalidEmailException(data.errorMessage())
                                        "birthday" -> InvalidBirthdayException(data.errorMessage())
                                        "__all__" -> IncorrectPasswordException(data.errorMessage())
                                        else -> ApiUnsuccessfulException(data.errorMessage())
                                    },
                                    HttpStatus(200),
                                    "ApiProblemset",
                                    errorField = data.errorField(),
                                    errorDetail = data.errorDetail()
                                )
                            }
                        } catch (e: Exception) {
                            val wrappedException = when (e) {
                                is ApiException -> e
                                is HttpException -> ApiException(e, "ApiProblemset")
                                is SocketTimeoutException -> ApiException(e, tag = "ApiProblemset", httpResponseCode = HttpStatus(504))
                                else -> ApiException(e, tag = "ApiProblemset")
                            }
                            // Cancellation and network errors are not logged, and in every failure
                            // case the route still returns whatever is in the list, possibly
                            // nothing.
                            if (!Failures.isCancellation(e) && !Failures.isNetworkError(e)) {
                                ErrorLog.logException(this, throwable = e, tag = ErrorTag.API)
                            }
                        }
                    }

                    // Set to "explorations_quiz" whenever the stack ends in a QuizFragment,
                    // whether it came from the database or from the API path.
                    trace.putAttribute("quizType", if (this.lastOrNull() is QuizFragment) "explorations_quiz" else "Unknown")

                    // Open the disputes page on top, if the path points to one
                    if (this.isNotEmpty() && matches(problemDisputesPattern, path)
                    ) add(WebFragment(uri))
                } catch (e: UriRouterException) {
                    // A missing or empty quiz slug segment is reported, and the route returns whatever
                    // fragments were added before the throw.
                    ErrorReporter.report(this, e)
                }
            })
        }
        // Paywall
        if (matches(premiumPattern, path)) {
            trace.putAttribute("route", "PAYWALL_PREMIUM")
            return RouteResult.Fragments(buildList { add(PaywallFragment()) })
        }
        // Search
        if (matches(searchPattern, path)) {
            trace.putAttribute("route", "SEARCH")
            // Passing true opens the course list in its search mode.
            return RouteResult.Fragments(buildList { add(CoursesFragment(true)) })
        }
        // Stats
        if (matches(statsPattern, path)) {
            trace.putAttribute("route", "STATS")
            return RouteResult.Fragments(buildList { add(StatsFragment()) })
        }
        // Today
        if (matches(todayPattern, path)) {
            trace.putAttribute("route", "TODAY")
            return RouteResult.Fragments(buildList { add(TodayFragment()) })
        }
        // Any logged-in path matching no route is shown as a web page for the full Uri, including
        // its query.
        trace.putAttribute("route", "else")
        return RouteResult.Fragments(buildList { add(WebFragment(uri)) })
    }

    /**
     * Records the route name on the trace and returns Handled, so the caller receives no fragments
     * for these routes.
     */
    private fun recordRoute(trace: Trace, name: String): RouteResult.Handled {
        trace.putAttribute("route", name)
        return RouteResult.Handled
    }
}
