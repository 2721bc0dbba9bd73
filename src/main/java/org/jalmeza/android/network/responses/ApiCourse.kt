/*
 * Gson response models for a course and its map, turned into the domain Course by toCourse, which
 * calls toCourseMap for the nested map. Every constructor parameter has a default, so Kotlin emits
 * a no-arg constructor and Gson keeps those defaults for keys missing from the JSON.
 */
package org.jalmeza.android.network.responses

import bk.Course
import com.google.gson.annotations.SerializedName

data class ApiCourse(
  @SerializedName("slug") val slug: String = "",
  @SerializedName("name") val name: String = "",
  @SerializedName("intro") val intro: String? = null,
  @SerializedName("blurb") val blurb: String? = null,
  @SerializedName("color") val color: String? = null,
  @SerializedName("image") val image: String? = null,
  @SerializedName("course_map") val courseMap: ApiCourseMap? = null,
  @SerializedName("collaborators") val collaborators: List<Collaborator>? = null,
  @SerializedName("num_quizzes") val numLessons: Int? = null,
  @SerializedName("percent_complete") val percentComplete: Int? = null,
  @SerializedName("desktop_only") val desktopOnly: Boolean? = null
) {

  data class ApiCourseMap(
    @SerializedName("next_steps") val nextSteps: List<ApiCourse>? = null,
    @SerializedName("prerequisites") val prerequisites: List<ApiCourse>? = null,
    @SerializedName("is_rendered_what_you_should_know_html") val isWhatShouldYouKnowHtml: Boolean = false,
    @SerializedName("rendered_what_you_should_know") val whatShouldYouKnow: String? = null
  ) {
    /**
     * Linked courses shrink to their slugs. A null list stays null, while missing text becomes an
     * empty string.
     */
    fun toCourseMap() = Course.CourseMap(
      whatShouldYouKnow = whatShouldYouKnow ?: "",
      nextSteps = nextSteps?.map { it.slug },
      prerequisites = prerequisites?.map { it.slug },
      isWhatShouldYouKnowHtml = isWhatShouldYouKnowHtml
    )
  }

  /**
   * Null numbers become 0 and a null desktopOnly becomes false. numLessons is filled from the JSON
   * key num_quizzes.
   */
  fun toCourse() = Course(
    slug = slug,
    name = name,
    intro = intro,
    blurb = blurb,
    image = image,
    numLessons = numLessons ?: 0,
    collaborators = collaborators,
    courseMap = courseMap?.toCourseMap(),
    percentComplete = percentComplete ?: 0,
    desktopOnly = desktopOnly ?: false
  )

}
