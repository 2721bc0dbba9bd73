/*
 * Holds a routed deep link, its source URI and whether it is deferred.
 */
package app.deeplink

import android.net.Uri

data class Deeplink(
    val uri: Uri,
    val sourceUri: Uri?,
    val deferred: Boolean,
)
