/*
 * Checks how RegisterUtmParamsAction splits a link's query, with the false flag and a map for the
 * current visit. utm params go to the returned store's first and latest maps, click ids go to
 * their own fields, and suffixed copies go into the map.
 */
package analytics.extensions

import android.app.Application
import android.net.Uri
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.data.stores.AnalyticsStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegisterUtmParamsActionTest {
    /** A referrer's utm params go to the first and latest maps; click ids to their own store fields; a first value stays unless overwriting. */
    @Test
    fun referrerParamsLandInTheStoreFieldsThatReadersRead() = runBlocking {
        val current = mutableMapOf<String, String?>()
        val stored = AnalyticsStore(utmParams = mapOf("utm_source" to "first"))
        val uri = Uri.parse("/?utm_source=ads&utm_medium=cpc&gclid=G1&fbclid=F1&other=x")
        val result = RegisterUtmParamsAction(uri, false, current).invoke(stored)
        // utm_source already holds "first" and is kept, because the flag is false, while
        // utm_medium is new and is added. The unknown "other" lands in no map.
        assertEquals(mapOf("utm_source" to "first", "utm_medium" to "cpc"), result.utmParams)
        assertEquals(mapOf("utm_source_latest" to "ads", "utm_medium_latest" to "cpc"), result.latestUtmParams)
        assertEquals("G1", result.gclid)
        assertEquals("F1", result.fbclid)
        assertEquals(mapOf("utm_source_current" to "ads", "utm_medium_current" to "cpc"), current)
    }
}
