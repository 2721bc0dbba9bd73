package org.jalmeza.android.data.stores

import app.serializer.OffsetDateTimeSerializer
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable
import org.jalmeza.android.api.ApiConfig

/**
 * Every field has a default, so stored data lacking a field still decodes.
 */
@Serializable
data class AppStore(
	val isUserReturning: Boolean = false,
	val isWebviewDebuggingEnabled: Boolean = false,
	val lastLoginTime: Long = 0,
	val webViewVersionAlertNextAlertAt: Long = 0,
	val prevAppVersion: String? = null,
	val theme: Theme = Theme.Light,
	/** The colour theme the staff settings pick (StaffSettingsViewModel reads and sets it). */
	val colorTheme: ColorTheme = ColorTheme.Bits,
	val appRater: AppRater = AppRater(),
	val currentApiConfig: ApiConfig = ApiConfig.DEFAULT,
	val recentApiConfigs: List<ApiConfig> = emptyList(),
	val adAttribution: AdAttribution = AdAttribution(),
	/** When the push-notification prompt was last shown (WebViewManager, OffsetDateTimeFlow read it). */
	@Serializable(with = OffsetDateTimeSerializer::class)
	val lastPushNotificationViewed: OffsetDateTime? = null,
	/** The push opt-in prompt's record (IcpBannerViewedCoroutine writes it; PushOptInVisibilityCheck reads it). */
	val pushOptIn: PushOptIn = PushOptIn(),
	/** When the session's user was first stamped as updated; 0 is never (SessionUserTimestampUpdater). */
	val userUpdatedAt: Long = 0,
) {
	/** When the course page's (ICP) banner last showed the push opt-in; null if never. */
	@Serializable
	data class PushOptIn(
		@Serializable(with = OffsetDateTimeSerializer::class)
		val lastViewedOnIcp: OffsetDateTime? = null,
	)

	/** Which sources have attributed this install: the Play install referrer, a Branch link. */
	@Serializable
	data class AdAttribution(
		val hasPlayStoreAttribution: Boolean = false,
		val hasBranchAttribution: Boolean = false,
	)

	/**
	 * firstLaunchTime defaults to construction time, so stored data missing it takes the decode
	 * time.
	 */
	@Serializable
	data class AppRater(
		val launchCount: Int = 0,
		val firstLaunchTime: Long = System.currentTimeMillis(),
		val wasShown: Boolean = false,
	)
}
