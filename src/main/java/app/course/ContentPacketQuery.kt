/*
 * Acts as a one-argument function with two unrelated jobs, chosen by kind and fixed by the
 * constructor used. first, second and third hold that constructor's three values, and invoke casts
 * them back. Kind 0 receives a connection and looks up one packet by course and by lesson or
 * practice slug. It returns a ContentPacket, or null when none matches; ContentPacketDaoImpl
 * builds this kind for observeContentPacketByKey. Every other kind receives a CourseItem, records
 * a course-card click and then calls the click callback.
 */
package app.course

import D7.r1_2
import J.b_2
import O2.a_2
import content.access.AccessUtils
import content.access.EndstateHolder
import app.common.CourseCardClickedEvent
import app.common.CtaState
import app.content.ContentPacket
import app.content.CourseItem
import app.lesson.state.Exercise
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

// Kind 0 loads a single content packet; kind 1 handles a click on a course card.
class ContentPacketQuery : Function1<Any?, Any?> {
    /**
     * Set only by the constructors, 0 for the lookup and 1 for the click; invoke sends any value
     * other than 0 to the click branch.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(
        dao: ContentPacketDaoImpl,
        type: Exercise.ContentType,
        courseSlug: String,
        contentSlug: String,
    ) {
        kind = 0
        first = type
        second = courseSlug
        third = contentSlug
    }

    constructor(
        endstate: EndstateHolder,
        listState: b_2,
        onClick: Function1<CourseItem, Unit>,
    ) {
        kind = 1
        first = endstate
        second = listState
        third = onClick
    }

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val type = first as Exercise.ContentType
                val courseSlug = second as String
                val contentSlug = third as String
                val connection = arg as a_2
                // Repeats the Dao's observeContentPacketByKey query with its named parameters
                // turned into positional ones.
                val statement = connection.F1(
                    "\n        SELECT * FROM ContentPacket \n        WHERE \n            CASE WHEN ? = 'Practice' THEN\n                courseSlug = ? AND practiceSlug = ?\n            ELSE\n                courseSlug = ? AND lessonSlug = ?\n            END\n        LIMIT 1\n    "
                )
                return try {
                    // Slot 1 is compared with 'Practice' in the CASE; Lesson binds "Lesson", which
                    // falls to the ELSE branch.
                    statement.p0(1, when (type) {
                        Exercise.ContentType.Lesson -> "Lesson"
                        Exercise.ContentType.Practice -> "Practice"
                    })
                    // Each ? is its own slot, so the two slugs are bound twice: slots 2 and 3 feed
                    // the practice branch, 4 and 5 the lesson branch. For example, Practice,
                    // "algebra", "p1" matches course "algebra" with practiceSlug "p1".
                    statement.p0(2, courseSlug)
                    statement.p0(3, contentSlug)
                    statement.p0(4, courseSlug)
                    statement.p0(5, contentSlug)
                    // Each column is located by its name rather than by a fixed number.
                    val courseSlugColumn = r1_2.c(statement, "courseSlug")
                    val chapterSlugColumn = r1_2.c(statement, "chapterSlug")
                    val lessonSlugColumn = r1_2.c(statement, "lessonSlug")
                    val practiceSlugColumn = r1_2.c(statement, "practiceSlug")
                    val nameColumn = r1_2.c(statement, "name")
                    val indexColumn = r1_2.c(statement, "index")
                    val isLockedPremiumColumn = r1_2.c(statement, "isLockedPremium")
                    val statusColumn = r1_2.c(statement, "status")
                    // LIMIT 1 allows at most one row; when y1() reports none, the result is null.
                    if (statement.y1()) {
                        val packetCourseSlug = statement.S0(courseSlugColumn)
                        val chapterSlug = statement.S0(chapterSlugColumn)
                        val lessonSlug = statement.S0(lessonSlugColumn)
                        // practiceSlug is checked for NULL first, while the other text columns are
                        // read directly.
                        val practiceSlug = if (statement.isNull(practiceSlugColumn)) null else statement.S0(practiceSlugColumn)
                        val name = statement.S0(nameColumn)
                        // index and isLockedPremium come back as Long; a stored 1 becomes true and
                        // 0 becomes false, reversing the adapter's binding.
                        val index = statement.getLong(indexColumn).toInt()
                        val isLockedPremium = statement.getLong(isLockedPremiumColumn).toInt() != 0
                        // Unknown status text throws here, and the exception leaves after the
                        // finally block has closed the statement.
                        val status = ContentPacketDaoImpl.statusFromString(statement.S0(statusColumn))
                        ContentPacket(
                            packetCourseSlug,
                            chapterSlug,
                            lessonSlug,
                            practiceSlug,
                            name,
                            index,
                            isLockedPremium,
                            status
                        )
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }

            else -> {
                val endstate = first as EndstateHolder
                val listState = second as b_2
                val onClick = third as Function1<Any?, Any?>
                // arg must be the clicked CourseItem; any other type throws ClassCastException.
                val course = arg as CourseItem
                // For this event the CTA state is always Image and the source label is always
                // "course_card".
                val ctaState = CtaState.Image
                val hasCourseAccess = AccessUtils.hasContentAccess(endstate)
                val event = CourseCardClickedEvent(
                    course,
                    hasCourseAccess,
                    ctaState,
                    "course_card",
                    listState.j(),
                    listState.m()
                )
                // The event is sent before onClick runs, so it is recorded even if the callback
                // throws.
                AnalyticsProviderHub.trackAction("lihp_course_card_clicked", event)
                onClick.invoke(course)
                return Unit
            }
        }
    }
}
