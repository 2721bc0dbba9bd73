/*
 * Runs NetworkClient against the stub server that StubServerRule starts for each test with the
 * seed user signed in. One test stops the server and expects a failed Result. The other sends a
 * mutation the server refuses and checks both the messages carried by GraphQLException and that
 * the stored timezone is unchanged.
 */
package org.jalmeza.android.network

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.graphql.queries.SetUserTimezoneMutation
import app.graphql.queries.UserTimezoneQuery
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkClientTest {
    @get:Rule
    val stub = StubServerRule()
    /**
     * A getter, because the rule assigns its lateinit server only in before(); reading it when the
     * test object is built would throw.
     */
    private val server get() = stub.server

    private fun client() = NetworkClient(ApplicationProvider.getApplicationContext(), OkHttpClient())

    @Test
    fun unreachableServerGivesFailure() = runBlocking {
        val client = client()
        // The client is built before the stop, so only the request itself meets the closed port.
        server.stop()
        assertTrue(client.query(UserTimezoneQuery()).isFailure)
    }

    /** A mutation the server refuses (errors, no data) is a failure carrying the server's message, and nothing changes. */
    @Test
    fun refusedMutationGivesFailureWithTheServersError() = runBlocking {
        val client = client()
        val failure = client.mutate(SetUserTimezoneMutation("")) { it.updateUserProperties.success }.exceptionOrNull()
        assertEquals(listOf("timezone must not be empty."), (failure as GraphQLException).errors?.map { it.message })
        // Reading back the seed user's "Europe/London" shows the refused empty timezone was not
        // stored.
        assertEquals("Europe/London", client.query(UserTimezoneQuery()) { it.session?.activeUser?.timezone }.getOrThrow())
    }
}
