/*
 * Maps a recommended course from the home query into the app's CourseRecommendation, translating
 * the content type and colour and stamping the current date.
 */
package app.adapters

import app.content.CourseRecommendation
import app.graphql.queries.HomeQuery.RecommendedCourse
import app.lesson.state.Exercise
import app.learn.model.ContentType
import app.theme.PaletteColor
import java.time.LocalDate

fun RecommendedCourse.toCourse(): CourseRecommendation {
  // Only PRACTICE_SET becomes Practice; every other content type falls through the else branch to
  // Lesson.
  val exerciseType = when (contentType) {
    ContentType.PRACTICE_SET -> Exercise.ContentType.Practice
    else -> Exercise.ContentType.Lesson
  }
  // lastRecommended comes from LocalDate.now() at mapping time, so the same course mapped on two
  // different days gets two different dates.
  return CourseRecommendation(
      contentType = exerciseType,
      contentSlug = contentSlug,
      courseSlug = courseSlug,
      courseName = courseName,
      chapterNumber = currentChapterNumber,
      chapterSlug = chapterSlug,
      contentName = contentName,
      colorPalette = PaletteColor.fromColorString(color.s500),
      imageUrl = imageUrl,
      isContentComplete = isContentComplete,
      isInProgress = isInProgress,
      premiumOnly = isPremium,
      duration = duration,
      recommendationReason = recommendationReason,
      lastRecommended = LocalDate.now(),
  )
}
