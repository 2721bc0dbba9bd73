/*
 * Holds the state of MainActivity.processDeepLink between suspensions: the activity, the last
 * result and the intent kept across the suspension. Each resume stores the result, sets the sign
 * bit of label and calls processDeepLink again with this object and a null argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import android.content.Intent
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import org.jalmeza.android.ui.common.MainActivity

internal class ProcessDeepLinkContinuation(
    @JvmField val activity: MainActivity,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    @JvmField
    var label = 0
    var result: Result<Any?> = Result.success(null)
    @JvmField
    var intent: Intent? = null

    public final override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return MainActivity.processDeepLink(this, null, activity)
    }
}
