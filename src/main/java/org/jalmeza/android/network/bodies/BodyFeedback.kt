/*
 * Request body that Gson turns into a vote on a lesson version, with the optional comment sent
 * under the "feedback" key.
 */
package org.jalmeza.android.network.bodies

import com.google.gson.annotations.SerializedName

data class BodyFeedback(
  @SerializedName("id") val id: Int,
  @SerializedName("vote") val vote: String,
  @SerializedName("feedback") val comment: String?
) {

  /**
   * Lives outside the constructor, so copy and the generated equals skip it, yet Gson still writes
   * it.
   */
  @SerializedName("type") private val type = "lesson_version"

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + vote.hashCode()
    result = 31 * result + (comment?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
    "BodyFeedback(id=$id, type=$type, vote=$vote, comment=$comment)"

}
