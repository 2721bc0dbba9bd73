package app.export

import kotlin.jvm.internal.AdaptedFunctionReference
import x2.l

/**
 * Zero-argument callback that casts its bound receiver to l and calls p on it.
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
), () -> Unit {
    override operator fun invoke() {
        (receiver as l).p()
    }
}
