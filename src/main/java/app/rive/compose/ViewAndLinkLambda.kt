/*
 * A function object whose behavior is chosen by kind. Kind 0 builds a RiveAnimationView from a
 * context, and any other kind sets a deep link builder's URI pattern.
 */
package app.rive.compose

import android.content.Context
import androidx.navigation.NavDeepLinkDslBuilder
import app.rive.runtime.kotlin.RiveAnimationView

internal class ViewAndLinkLambda(
  private val kind: Int,
) : Function1<Any?, Any?> {

  override fun invoke(p1: Any?): Any = when (kind) {
    0 -> RiveAnimationView(p1 as Context)

    else -> (p1 as NavDeepLinkDslBuilder).run {
      uriPattern = "https://learning.example/courses/{courseSlug}/{chapterSlug}#{lessonSlug}?from_llp={learningPathSlug}"
    }
  }
}
