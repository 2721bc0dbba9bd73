package app.graphql.queries

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountQueriesTest {
    @get:Rule
    val stub = StubServerRule()
    private val server get() = stub.server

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
