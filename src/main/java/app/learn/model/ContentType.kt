/*
 * Tells a lesson apart from a practice set; LessonOrPracticeReference pairs this value with a slug
 * to identify content.
 */
package app.learn.model

import com.apollographql.apollo3.api.EnumType

enum class ContentType(val rawValue: String) {
    LESSON("LESSON"), PRACTICE_SET("PRACTICE_SET"), UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("ContentType", listOf(
            "LESSON",
            "PRACTICE_SET",
        ))
    }
}
