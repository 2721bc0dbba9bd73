package org.jalmeza.android.ui.leagues.state

import android.net.Uri

import kotlinx.serialization.Serializable

import leagues.ContentLinkStatus

/** Represents a link details wrapper */
@Serializable
data class ContentLink(
  @y9.c_2("name") val name: String = "",
  @y9.c_2("url") val url: String = "",
  val status: ContentLinkStatus = ContentLinkStatus.Unknown
) {

  /** Path segment following "courses" in the url, or null when the url is blank. */
  @get:Throws(InvalidUrlException::class)
  val courseSlug: String? get() {
    if (url.isBlank()) return null
    val uri = Uri.parse(url)

    // A url with no path segments also throws here, because firstOrNull returns null.
    if (uri.pathSegments.firstOrNull() != "courses") throw InvalidUrlException(this)
    // Skips every "courses" segment, so "/courses/algebra/intro" gives "algebra" and "/courses"
    // alone gives null.
    return uri.pathSegments.firstOrNull { it != "courses" }
  }

  class InvalidUrlException(link: ContentLink)
    : Exception("Invalid url for ${link.name} with url: ${link.url}")
  class UnknownCourseSlugException(slug: String) : Exception(slug)


}
