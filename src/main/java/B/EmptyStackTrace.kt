/*
 * Holds one shared zero-length StackTraceElement array, so callers need not allocate their own.
 */
package B

object EmptyStackTrace {
    @JvmField
    val elements = arrayOf<StackTraceElement>()
}
