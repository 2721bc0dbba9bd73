package app.graphql.queries

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The sound-effects setting is saved to the server and read back from it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoundEffectsSettingTest {
    @get:Rule
    val stub = StubServerRule()
    private val server get() = stub.server

    @Test
    fun turningSoundsOffIsSavedOnTheServer() = runBlocking {
        val client = NetworkClient(ApplicationProvider.getApplicationContext(), OkHttpClient())
        assertEquals(true, client.query(SoundSettingsQuery()) { it.session?.enableSoundEffects }.getOrThrow())

        val saved = client.mutate(SetSoundsEnabledMutation(false)) {
            it.sessionMutation.updateSoundEffectsSetting.onUpdateSoundEffectsSettingPayload?.result
        }
        assertEquals(true, saved.getOrThrow())

        assertFalse(client.query(SoundSettingsQuery()) { it.session!!.enableSoundEffects }.getOrThrow())
    }
}
