/*
 * Holds one user's progress in a course chapter and in each of its lessons, as parsed by Gson.
 */
package org.jalmeza.android.network.responses

import com.google.gson.annotations.SerializedName

data class ApiCourseChapterUserData(
  @SerializedName("completed") val isCompleted: Boolean = false,
  @SerializedName("lessons") val lessons: List<ApiLessonUserData>? = null,
  @SerializedName("notify_when_published") val isNotify: Boolean = false,
  @SerializedName("slug") val slug: String = "",
  @SerializedName("started") val isStarted: Boolean = false
) {

  data class ApiLessonUserData(
    @SerializedName("slug") val slug: String = "",
    @SerializedName("progress") val progress: Float = 0F,
    @SerializedName("paid") val paid: Boolean = false,
    @SerializedName("user_can_view") val userCanView: Boolean? = null
  ) {
    /**
     * An explicit user_can_view wins, and false means locked. Only when it is absent does paid
     * decide: for example, paid=true with userCanView null gives locked.
     */
    fun isLocked(): Boolean = when {
      userCanView != null -> !userCanView
      else -> paid
    }
  }

}
