/*
 * Zero-argument callback bound to a DataExportViewModel that triggers its repository refresher. A
 * receiver of any other type throws ClassCastException on invoke.
 */
package app.export

import kotlin.jvm.internal.FunctionReferenceImpl

class RefreshFunctionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<Any?>,
    name: String?,
    signature: String?,
    flags: Int,
): FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags,
), () -> Unit {
    override operator fun invoke() {
        (receiver as DataExportViewModel).repository.refresher.refresh()
    }
}
