/*
 * Points URIs at the API host: withApiConfig copies the scheme and domain from an ApiConfig into a
 * builder, and withApiAuthority applies ApiConfig.DEFAULT to an existing URI while keeping its
 * path and query. The domain is set as an already-encoded authority, so it is not escaped.
 */
package app.ui.extensions

import android.net.Uri
import org.jalmeza.android.network.ApiConfig

fun Uri.Builder.withApiConfig(
    apiConfig: ApiConfig
): Uri.Builder {

    return this
        .scheme(apiConfig.scheme)
        .encodedAuthority(apiConfig.domain)
}

fun Uri.withApiAuthority(): Uri {
    return this.buildUpon()
        .withApiConfig(ApiConfig.DEFAULT)
        .build()
}
