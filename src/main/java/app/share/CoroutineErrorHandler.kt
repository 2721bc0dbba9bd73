/*
 * Reports coroutine failures by passing the exception through HandlerRegistry's handlers. It then
 * attaches the context as a suppressed diagnostic and hands the exception to the current thread's
 * uncaught exception handler. Also checks whether a class can be loaded by name.
 */
package app.share

import app.coroutines.HandlerRegistry
import app.install.EmptyListHolder
import app.install.ServiceInterface
import app.logging.Logger
import com.google.android.gms.internal.measurement.zzow
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlin.coroutines.CoroutineContext

public object CoroutineErrorHandler : ServiceInterface {
    @JvmStatic
    fun isClassAvailable(className: String): Boolean {
        try {
            // Only ClassNotFoundException is caught. Class.forName also initializes the class, and
            // errors from that propagate.
            Class.forName(className)
            return true
        } catch (e: ClassNotFoundException) {
            Logger.log("Could not find $className. If expected, import the dependency into your app.")
            return false
        }
    }

    @JvmStatic
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        // Invoke all registered exception handlers first
        for (handler in HandlerRegistry.handlers) {
            try {
                handler.handleException(context, exception)
            } catch (t: Throwable) {
                val currentThread = Thread.currentThread()
                // A handler that rethrows the given exception has it reported as is. Any other
                // failure is wrapped with the original attached as suppressed, and the loop then
                // goes on to the next handler.
                val throwable = if (exception === t) exception else {
                    RuntimeException("Exception while trying to handle coroutine exception", t).apply {
                        addSuppressed(exception)
                    }
                }
                currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, throwable)
            }
        }

        val currentThread = Thread.currentThread()
        try {
            exception.addSuppressed(DiagnosticCoroutineContextException(context))
        } catch (ignored: Throwable) {
            // Failures while attaching the context are ignored
        }

        currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
    }

    override fun zza(): Any? {
        val items = EmptyListHolder.items
        return zzow.zza()
    }
}
