package app.cancel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Holds one header lambda that forwards its LazyItemScope receiver to ReasonHeaderItem.
 */
object ReasonHeaderHolder {
	val HEADER: @Composable LazyItemScope.() -> Unit = {
		ReasonHeaderItem(this)
	}
}
