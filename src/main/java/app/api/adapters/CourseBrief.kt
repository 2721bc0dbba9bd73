/*
 * Holds the summary of one course as fragment data, with its counts, flags and collaborators; only
 * imageUrl and retiringOn may be null, and retiringOn is a calendar date without time.
 */
package app.api.adapters

import com.apollographql.apollo.api.Fragment

data class CourseBrief(
  val id: kotlin.String,
  val slug: kotlin.String,
  val title: kotlin.String,
  val description: kotlin.String,
  val introText: String,
  val imageUrl: String?,
  val lessonCount: Int,
  val exerciseCount: Int,
  val percentComplete: Int,
  val desktopOnly: Boolean,
  val isNew: Boolean,
  val previouslyEnrolled: Boolean,
  val retiringOn: java.time.LocalDate?,
  val collaborators: kotlin.collections.ArrayList<Collaborator>,
) : Fragment.Data {
  data class Collaborator(
    val image: kotlin.String,
    val link: kotlin.String,
    val name: kotlin.String,
  )
}
