package org.jalmeza.problemsvue

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class LessonEndstateTest {
    private val next = """{"chapter_slug":"c1","description":"d","image_url":"/i.png","name":"Next","paid":false,"slug":"l2"}"""

    @Test
    fun endstateSummaryNamesNextLessonAndLeavesFeedbackOut() {
        val endstate = Json.decodeFromString<LessonEndstate>(
            """{"chapter_info":{"completed":false,"completing":true,"lessons":[$next],"name":"Chapter 1"},"next_lesson":$next}""")
        assertTrue(endstate.chapterInfo.completing)
        assertEquals("l2", endstate.nextLesson?.slug)
        assertNull(endstate.feedback)
        assertThrows(SerializationException::class.java) { Json.decodeFromString<LessonEndstate>("""{"next_lesson":$next}""") }
    }

    @Test
    fun streakCalendarMarksCurrentDay() {
        val stats = Json.decodeFromString<StreakStats>(
            """{"calendar":[{"code":"M","current_day":false,"highlighted":true},{"code":"T","current_day":true,"highlighted":false}],
            "can_increase_streak":true,"current_streak_length":4,"problems_attempted_today":1,"problems_attempted_total":30,"problems_required_today":3}""")
        assertEquals("T", stats.calendar.single { it.currentDay }.code)
        assertEquals(4.0, stats.currentStreakLength, 0.0)
    }
}
