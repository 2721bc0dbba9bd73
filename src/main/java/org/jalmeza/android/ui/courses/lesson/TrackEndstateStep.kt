/*
 * Writes the constructor's step into the given property map under "endstate_step", replacing any
 * earlier value.
 */
package org.jalmeza.android.ui.courses.lesson

class TrackEndstateStep(private val step: String): (MutableMap<String, String>) -> Unit {

  override fun invoke(props: MutableMap<String, String>) {
    props["endstate_step"] = step
  }
}
