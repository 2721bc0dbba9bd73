/*
 * Callback bound to a DataExportViewModel that records the current wall-clock time, in
 * milliseconds since the epoch, into its timestamps.
 */
package app.export

import kotlin.jvm.internal.FunctionReferenceImpl

class TimestampFunctionRef(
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
        (receiver as DataExportViewModel).timestamps.record(System.currentTimeMillis())
    }
}
