/*
 * A semantics block that sets the receiver's accessibility content description to the fixed string
 * given at construction.
 */
package app.ui.extensions

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import kotlin.Unit

class ContentDescriptionLambda(
    private val description: String
): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = description
    }
}
