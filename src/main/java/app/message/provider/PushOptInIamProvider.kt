package app.message.provider

import android.content.Context
import app.prompt.Prompt
import app.prompt.PromptKind
import app.state.IcpBannerState
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** The in-app prompt that asks for the notification permission, for IamManager's queue. */
@Singleton
class PushOptInIamProvider @Inject constructor(
    @ApplicationContext val context: Context,
    private val icpBannerState: IcpBannerState,
) {
    /** The push opt-in prompt while the OS doesn't let the app post notifications; else null. */
    suspend fun get(): PromptKind? {
        icpBannerState.refreshStatus()
        return if (icpBannerState.state.value) null else Prompt.NotificationPermission
    }
}
