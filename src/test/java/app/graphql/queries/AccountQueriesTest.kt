package app.graphql.queries

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.jalmeza.android.network.ApiConfig
import org.jalmeza.android.network.NetworkClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountQueriesTest {
    private val server = StubServer.start(0)

    @Before
    fun pointAtServer() {
        server.state().signIn("ada@example.com")
        ApiConfig.current = ApiConfig("test", "http", "127.0.0.1:${server.port()}")
    }

    @After
    fun stop() {
        server.stop()
        ApiConfig.current = ApiConfig.DEFAULT
    }

    @Test
    fun nameChangeShowsInNextActiveUser() = runBlocking {
        val client = NetworkClient(ApplicationProvider.getApplicationContext(), OkHttpClient())
        val before = client.query(ActiveUserQuery()) { it.session?.activeUser?.activeUser }.getOrThrow()!!
        assertEquals("ada@example.com", before.email)

        val names = client.mutate(UpdateNameMutation("Grace", "Hopper")) {
            it.accountMutation.updateName.onUpdateNamePayload?.names
        }.getOrThrow()
        assertEquals(UpdateNameMutation.Names("Grace", "Hopper"), names)

        val after = client.query(ActiveUserQuery()) { it.session?.activeUser?.activeUser }.getOrThrow()!!
        assertEquals("Grace" to "Hopper", after.firstName to after.lastName)
        assertEquals(before.id, after.id)
    }

    @Test
    fun wrongOldPasswordComesBackAsInvalidInput() = runBlocking {
        val client = NetworkClient(ApplicationProvider.getApplicationContext(), OkHttpClient())
        val result = client.mutate(UpdatePasswordMutation("new-password-1", "not-the-old-one")) {
            it.accountMutation.changePassword
        }.getOrThrow()
        assertNull(result.onChangePasswordPayload)
        assertEquals("oldPassword", result.errorInvalidInput?.fieldName)
    }
}
