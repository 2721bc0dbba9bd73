/*
 * A fixed onboarding step with no top margin, the default idle style and one constant
 * recommendation message. Nothing here updates that flow, so collectors see only that single
 * value.
 */
package onboarding

import app.nux.NuxPage
import app.state.SimpleState
import app.state.SimpleState.IdleSimpleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

internal object RecommendationStep : NuxPage.Step {
  override val shouldAddTopMargin = false

  override val flow: Flow<String> = MutableStateFlow("Here’s what I recommend. Get started with one and switch any time.")

  override val style: SimpleState = IdleSimpleState.Default
}
