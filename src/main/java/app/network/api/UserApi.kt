package app.network.api

import android.icu.util.TimeZone
import androidx.datastore.core.DataStore
import app.graphql.queries.AccountData
import app.graphql.queries.ActiveUserQuery
import app.graphql.queries.ContentMeteringQuery
import app.graphql.queries.DeactivateAccountMutation
import app.graphql.queries.DeleteAccountMutation
import app.graphql.queries.MarkStreakAnimationSeenMutation
import app.graphql.queries.MarkStreakChargeEndstateSeenMutation
import app.graphql.queries.NotificationPreferencesQuery
import app.graphql.queries.SetNotificationPreferenceMutation
import app.graphql.queries.SetPasswordMutation
import app.graphql.queries.SetSoundsEnabledMutation
import app.graphql.queries.SetUserTimezoneMutation
import app.graphql.queries.SetViewedPrivacyBannerMutation
import app.graphql.queries.SoundSettingsQuery
import app.graphql.queries.StartPersonalDataExportMutation
import app.graphql.queries.StreaksQuery
import app.graphql.queries.UpdateAgeMutation
import app.graphql.queries.UpdateNameMutation
import app.graphql.queries.UpdatePasswordMutation
import app.graphql.queries.UserTimezoneQuery
import app.learn.model.NotificationType
import loading.LoadingState
import app.store.UserStore
import J4.A_2
import org.jalmeza.android.network.NetworkClient

class UserApi(
    val networkClient: NetworkClient,
    val userStore: DataStore<UserStore>,
) {
    /**
     * isDelete picks permanent deletion, which takes a password, or deactivation, which does not.
     * Both report what happened to the subscription.
     */
    suspend fun deactivateAccount(
        isDelete: Boolean,
        reasonNames: List<String>,
        otherReasonExplanation: String?,
        password: String?,
    ): Result<LoadingState<DeactivationSubscriptionInfo>> {
        if (isDelete) {
            return networkClient.mutate(DeleteAccountMutation(
                password = password ?: "",
                reasonNames = reasonNames,
                otherReasonExplanation = if (otherReasonExplanation == null) A_2.a_2 else A_2.b_2(otherReasonExplanation)
            )) {
                val result = it.accountMutation.deleteAccount
                val error = result.errorInvalidInput
                // A payload with errorInvalidInput becomes a Failed state inside a successful
                // Result. Callers must check both layers to tell a rejected deletion from a
                // network error.
                if (error != null) {
                    LoadingState.Failed<Nothing>(error)
                }
                else {
                    // If onDeleteAccountPayload is missing, both flags read as false.
                    LoadingState.Loaded(DeactivationSubscriptionInfo(
                        subscriptionCancelled = result.onDeleteAccountPayload?.subscriptionCancelled == true,
                        subscriptionRefunded = result.onDeleteAccountPayload?.subscriptionRefunded == true,
                    ))
                }
            }
        } else {
            // Deactivation has no error branch and always yields Loaded. It sends no password.
            return networkClient.mutate(DeactivateAccountMutation(
                reasonNames = reasonNames,
                otherReasonExplanation = if (otherReasonExplanation == null) A_2.a_2 else A_2.b_2(otherReasonExplanation)
            )) {
                val result = it.accountMutation.deactivateAccount
                // These flags come from onDeleteAccountPayload, so they are false whenever that
                // payload is absent.
                LoadingState.Loaded(DeactivationSubscriptionInfo(
                    subscriptionCancelled = result.onDeleteAccountPayload?.subscriptionCancelled == true,
                    subscriptionRefunded = result.onDeleteAccountPayload?.subscriptionRefunded == true,
                ))
            }
        }
    }

    data class DeactivationSubscriptionInfo(
        val subscriptionCancelled: Boolean,
        val subscriptionRefunded: Boolean,
    )

    suspend fun fetchAccountInfo(): Result<ActiveUserQuery.AccountData> {
        return networkClient.query(ActiveUserQuery()) { it.accountData }
    }

    suspend fun fetchSubscriptions(): Result<ContentMeteringQuery.ContentMetering> {
        return networkClient.query(ContentMeteringQuery()) {
            val quotaInfo = it.contentMetering
            // Synchronize changes to the active user
            userStore.updateData { us ->
                us.copy(
                    activeUser = us.activeUser?.let { au ->
                        au.copy(
                            learnContentRemainingQuota = quotaInfo.remainingLearnQuota.toInt(),
                            remainingQuiz = quotaInfo.remainingQuizzes
                                .takeIf { q -> q != -1 },
                            learnContentIds = quotaInfo.freeSelectedLearnItems
                        )
                    }
                )
            }
            quotaInfo
        }
    }

    suspend fun fetchPaymentHistory(): Result<NotificationPreferencesQuery.NotificationPreferences> {
        return networkClient.query(NotificationPreferencesQuery()) { it.notificationPreferences }
    }

    suspend fun fetchNotificationSettings(): Result<AccountData.PersonalDataExport> {
        return networkClient.query(AccountData()) { it.accountData.personalDataExport }
    }

    suspend fun fetchLearningStats(): Result<SoundSettingsQuery.LearningStats> {
        return networkClient.query(SoundSettingsQuery()) { it.accountData.learningStats }
    }

    suspend fun fetchCourseProgress(): Result<StreaksQuery.Streaks?> {
        return networkClient.query(StreaksQuery()) { it.accountData.streaks }
    }

    suspend fun fetchBadges(): Result<UserTimezoneQuery.BadgesDatum> {
        return networkClient.query(UserTimezoneQuery()) { it.badgesDatum }
    }

    suspend fun fetchCourseById(age: Int): Result<UpdateAgeMutation.Data> {
        // The whole mutation Data is returned unchanged.
        return networkClient.mutate(UpdateAgeMutation(age)) { it }
    }

    suspend fun updateDisplayName(firstName: String, lastName: String): Result<UpdateNameMutation.SetAccountName> {
        return networkClient.mutate(UpdateNameMutation(firstName, lastName)) { it.setAccountName }
    }

    suspend fun updateEmail(newPassword: String, oldPassword: String?): Result<LoadingState<Any?>> {
        // A null oldPassword selects SetPasswordMutation. Otherwise UpdatePasswordMutation gets
        // both the new and the old password.
        return if (oldPassword == null) {
            networkClient.mutate(SetPasswordMutation(newPassword)) {
                // The unchecked cast widens the Loaded type so that both branches return the same
                // Result type.
                LoadingState.Loaded(it) as LoadingState<Any?>
            }
        } else {
            networkClient.mutate(UpdatePasswordMutation(
                newPassword,
                oldPassword
            )) {
                LoadingState.Loaded(it) as LoadingState<Any?>
            }
        }
    }

    suspend fun uploadAvatar(name: String?, type: NotificationType?, enabled: Boolean): Result<Boolean> {
        return networkClient.mutate(SetNotificationPreferenceMutation(name, type, enabled)) { it.notificationMutation.setPushNotificationEnabled }
    }

    suspend fun setEmailNotifications(emailNotifications: Boolean): Result<Boolean> {
        return networkClient.mutate(SetSoundsEnabledMutation(emailNotifications)) { it.accountMutation.setSoundsEnabled }
    }

    suspend fun fetchPreferences(): Result<MarkStreakAnimationSeenMutation.Data> {
        // No mapping block is given, so the raw mutation Data is the result.
        return networkClient.mutate(MarkStreakAnimationSeenMutation())
    }

    suspend fun fetchReferrals(): Result<MarkStreakChargeEndstateSeenMutation.Data> {
        return networkClient.mutate(MarkStreakChargeEndstateSeenMutation())
    }

    /**
     * Sends the device's time zone to the server and caches it in the user store.
     */
    suspend fun setTimeZone(zone: TimeZone): Result<Boolean> {
        // The zone id is sent first. The local store is updated only inside the success block,
        // after the server reply arrives.
        return networkClient.mutate(SetUserTimezoneMutation(zone.id)) {
            // Cache the new timezone
            userStore.updateData { us ->
                us.copy(
                    localUser = us.localUser.copy(
                        timeZone = zone.id,
                        tzOffset = ((zone.rawOffset + zone.dstSavings)/3_600_000f)
                    )
                )
            }
            it.accountMutation.setUserTimezone
        }
    }

    suspend fun fetchStreak(): Result<Boolean> {
        return networkClient.mutate(SetViewedPrivacyBannerMutation()) {
            val viewedPrivacyBanner = it.accountMutation.setViewedPrivacyBanner
            // The cached viewedPrivacyBanner mirrors what the server returned. It does nothing
            // when there is no active user.
            userStore.updateData { us ->
                us.copy(
                    activeUser = us.activeUser?.copy(
                        viewedPrivacyBanner = viewedPrivacyBanner
                    )
                )
            }
            viewedPrivacyBanner
        }
    }

    suspend fun fetchUserGoals(): Result<Boolean> {
        return networkClient.mutate(StartPersonalDataExportMutation()) { it.accountMutation.startPersonalDataExport }
    }
}
