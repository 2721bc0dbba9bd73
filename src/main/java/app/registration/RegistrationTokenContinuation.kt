/*
 * Holds the suspended state of RegistrationWorker.getToken. Resuming stores the value in result,
 * sets the sign bit of label and re-enters getToken with this object as its continuation.
 */
package app.registration

import Va.c_2
import Va.e_2
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import org.jalmeza.android.network.workers.RegistrationWorker

@e_2(c = "org.jalmeza.android.network.workers.RegistrationWorker", f = "RegistrationWorker.kt", l = [50], m = "getToken")
class RegistrationTokenContinuation(
    val worker: RegistrationWorker,
    completions: c_2?
) : c_2(completions) {
    var result: Any? = null

    var label: Int = 0

    @Throws(GooglePlayServicesNotAvailableException::class)
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return RegistrationWorker.getToken(worker, this)
    }
}
