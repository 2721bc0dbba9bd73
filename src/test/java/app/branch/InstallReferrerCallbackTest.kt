package app.branch

import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse.OK
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Test

class InstallReferrerCallbackTest {
    /** A service dropped before setup answers sends the read to the retry path. */
    @Test
    fun aDisconnectBeforeSetupAnswersIsServiceUnavailable() = runBlocking {
        val code = suspendCancellableCoroutine<Int> { InstallReferrerCallback(it).onInstallReferrerServiceDisconnected() }
        assertEquals(SERVICE_UNAVAILABLE, code)
    }

    /** The disconnect that follows the connection's end, once setup has answered, changes nothing. */
    @Test
    fun aDisconnectAfterSetupAnsweredIsIgnored() = runBlocking {
        val code = suspendCancellableCoroutine<Int> {
            val callback = InstallReferrerCallback(it)
            callback.onInstallReferrerSetupFinished(OK)
            callback.onInstallReferrerServiceDisconnected()
        }
        assertEquals(OK, code)
    }
}
