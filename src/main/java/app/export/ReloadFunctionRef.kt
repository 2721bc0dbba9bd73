package app.export

import kotlin.jvm.internal.AdaptedFunctionReference
import androidx.navigation.NavController

/**
 * Zero-argument callback that casts its bound receiver to NavController and calls popBackStack on it.
 */
class ReloadFunctionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<Any?>,
    name: String?,
    signature: String?,
    flags: Int,
): AdaptedFunctionReference(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags,
), () -> Any? {
    override operator fun invoke() {
        (receiver as NavController).popBackStack()
    }
}
