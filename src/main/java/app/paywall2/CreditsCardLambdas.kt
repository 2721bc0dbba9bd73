/*
 * Holds one shared credits card lambda, exposed as a plain JVM field.
 */
package app.paywall2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object CreditsCardLambdas {
    @JvmField
    val creditsCardContent: @Composable ColumnScope.() -> Unit = { CreditsCardContent() }
}
