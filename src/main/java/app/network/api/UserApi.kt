/*
 * Wraps the account and session GraphQL operations over a NetworkClient and turns each response
 * into a Result of a narrower value. Queries walk nullable session and active-user paths, so a
 * missing link gives null rather than an error. Several mutations and the content metering query
 * also write to the shared UserStore DataStore inside their response mapping, so the cache changes
 * only after a response arrives and is mapped. Mutations that signal success through a typed
 * payload are reduced to a Boolean that is true only when that payload is present.
 */
package app.network.api

import android.icu.util.TimeZone
import androidx.datastore.core.DataStore
import app.api.adapters.ErrorInvalidInput
import app.graphql.queries.PersonalDataExportQuery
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
import com.apollographql.apollo.api.Optional
import content.access.EndstateHolder
import org.jalmeza.android.network.NetworkClient

/**
 * Holds the client used for every call and the DataStore that some methods update as a side
 * effect.
 */
class UserApi(
    val networkClient: NetworkClient,
    val userStore: DataStore<UserStore>,
) {
    /**
     * Deletes the account when isDelete is true and only deactivates it otherwise. A delete can
     * come back with an ErrorInvalidInput, which is returned as LoadingState.Failed inside a
     * successful Result. A deactivation always maps to Loaded.
     */
    suspend fun deactivateAccount(
        isDelete: Boolean,
        reasonNames: List<String>,
        otherReasonExplanation: String?,
        password: String?,
    ): Result<LoadingState<DeactivationSubscriptionInfo, ErrorInvalidInput>> {
        if (isDelete) {
            // Delete is the only branch that sends a password, and a null one goes out as an empty
            // string. A null explanation becomes Optional.Absent, so the field is left out of the
            // request instead of being sent as null.
            return networkClient.mutate(DeleteAccountMutation(
                password = password ?: "",
                reasonNames = reasonNames,
                otherReasonExplanation = if (otherReasonExplanation == null) Optional.Absent else Optional.Present(otherReasonExplanation)
            )) {
                val result = it.accountMutation.deleteAccount
                val error = result.errorInvalidInput
                // The input error is checked first, and the subscription flags are read only when
                // there is no error.
                if (error != null) {
                    LoadingState.Failed<DeactivationSubscriptionInfo, ErrorInvalidInput>(error)
                }
                else {
                    // Each flag is true only when the payload exists and reports true. For
                    // example, a missing payload gives cancelled=false and refunded=false.
                    LoadingState.Loaded<DeactivationSubscriptionInfo, ErrorInvalidInput>(DeactivationSubscriptionInfo(
                        subscriptionCancelled = result.onDeleteAccountPayload?.subscriptionCancelled == true,
                        subscriptionRefunded = result.onDeleteAccountPayload?.subscriptionRefunded == true,
                    ))
                }
            }
        } else {
            // Deactivation takes the same reasons as deletion but no password.
            return networkClient.mutate(DeactivateAccountMutation(
                reasonNames = reasonNames,
                otherReasonExplanation = if (otherReasonExplanation == null) Optional.Absent else Optional.Present(otherReasonExplanation)
            )) {
                val result = it.accountMutation.deactivateAccount
                // These flags come from onDeactivateAccountPayload, so they are false whenever that
                // payload is absent.
                LoadingState.Loaded<DeactivationSubscriptionInfo, ErrorInvalidInput>(DeactivationSubscriptionInfo(
                    subscriptionCancelled = result.onDeactivateAccountPayload?.subscriptionCancelled == true,
                    subscriptionRefunded = result.onDeactivateAccountPayload?.subscriptionRefunded == true,
                ))
            }
        }
    }

    /**
     * Reports what the account change did to the user's subscription.
     */
    data class DeactivationSubscriptionInfo(
        val subscriptionCancelled: Boolean,
        val subscriptionRefunded: Boolean,
    )

    /**
     * Returns null when there is no session or no active user.
     */
    suspend fun fetchAccountInfo(): Result<ActiveUserQuery.ActiveUser?> {
        return networkClient.query(ActiveUserQuery()) { it.session?.activeUser }
    }

    suspend fun fetchContentMetering(): Result<ContentMeteringQuery.ContentMetering?> {
        return networkClient.query(ContentMeteringQuery()) {
            // A null quotaInfo clears contentAccess to null. Otherwise access is granted only when
            // quotaRemaining is above zero, so a quota of 1 grants access and a quota of 0 denies
            // it.
            val quotaInfo = it.contentMetering
            // Synchronize the user's content access with the remaining quota
            userStore.updateData { us ->
                us.copy(
                    contentAccess = quotaInfo?.let { q ->
                        EndstateHolder(EndstateHolder.Access(
                            granted = q.quotaRemaining > 0
                        ))
                    }
                )
            }
            // The metering data is returned unchanged after the store has been written.
            quotaInfo
        }
    }

    suspend fun fetchNotificationPreferences(): Result<app.api.adapters.NotificationPreferences?> {
        // Any null link in this chain gives null inside a successful Result.
        return networkClient.query(NotificationPreferencesQuery()) { it.session?.activeUser?.accountSettings?.notificationPreferences }
    }

    suspend fun fetchPersonalDataExport(): Result<PersonalDataExportQuery.PersonalDataExport?> {
        return networkClient.query(PersonalDataExportQuery()) { it.session?.activeUser?.accountSettings?.personalDataExport }
    }

    suspend fun fetchSoundEffectsEnabled(): Result<Boolean?> {
        // Null when there is no session.
        return networkClient.query(SoundSettingsQuery()) { it.session?.enableSoundEffects }
    }

    suspend fun fetchStreaks(): Result<app.api.adapters.Streaks?> {
        return networkClient.query(StreaksQuery()) { it.session?.activeUser?.activity?.streaks }
    }

    suspend fun fetchTimezone(): Result<String?> {
        // Returns the time zone id string held on the server, or null when there is no active
        // user.
        return networkClient.query(UserTimezoneQuery()) { it.session?.activeUser?.timezone }
    }

    suspend fun updateAge(age: Int): Result<UpdateAgeMutation.Data> {
        // The whole response data is returned with no narrowing.
        return networkClient.mutate(UpdateAgeMutation(age)) { it }
    }

    suspend fun updateDisplayName(firstName: String, lastName: String): Result<UpdateNameMutation.UpdateName> {
        // The store is written only when the payload carries names. The full updateName result is
        // returned either way, including when onUpdateNamePayload is absent.
        return networkClient.mutate(UpdateNameMutation(firstName, lastName)) {
            // The cached user carries the names the server saved (CopyWithFieldsFn's copy).
            it.accountMutation.updateName.onUpdateNamePayload?.names?.let { names ->
                userStore.updateData { us -> us.copy(user = us.user.copy(firstName = names.firstName, lastName = names.lastName)) }
            }
            it.accountMutation.updateName
        }
    }

    /**
     * A null oldPassword selects SetPasswordMutation, which needs no current password; otherwise
     * UpdatePasswordMutation sends both passwords. Both branches wrap the raw data in Loaded, and
     * because the error type is Nothing, a Failed value can never be built here.
     */
    suspend fun updatePassword(newPassword: String, oldPassword: String?): Result<LoadingState<Any?, Nothing>> {
        return if (oldPassword == null) {
            networkClient.mutate(SetPasswordMutation(newPassword)) {
                // The cast widens Loaded to the declared LoadingState type so that the lambda's
                // result matches the return type.
                LoadingState.Loaded<Any?, Nothing>(it) as LoadingState<Any?, Nothing>
            }
        } else {
            networkClient.mutate(UpdatePasswordMutation(
                newPassword,
                oldPassword
            )) {
                LoadingState.Loaded<Any?, Nothing>(it) as LoadingState<Any?, Nothing>
            }
        }
    }

    suspend fun setNotificationPreference(name: String, type: NotificationType, enabled: Boolean): Result<Boolean> {
        // True only when the success payload is present; any other result type gives false, still
        // inside a successful Result.
        return networkClient.mutate(SetNotificationPreferenceMutation(name, type, enabled)) { it.accountMutation.updateNotificationPreference.onUpdateNotificationPreferencePayload != null }
    }

    suspend fun setSoundEffectsEnabled(enabled: Boolean): Result<Boolean> {
        // Sound settings go through sessionMutation rather than accountMutation and are reduced to
        // a Boolean in the same way.
        return networkClient.mutate(SetSoundsEnabledMutation(enabled)) { it.sessionMutation.updateSoundEffectsSetting.onUpdateSoundEffectsSettingPayload != null }
    }

    suspend fun markStreakAnimationSeen(): Result<MarkStreakAnimationSeenMutation.Data> {
        // No mapping lambda is passed, so the raw response data is the result.
        return networkClient.mutate(MarkStreakAnimationSeenMutation())
    }

    suspend fun markStreakChargeEndstateSeen(): Result<MarkStreakChargeEndstateSeenMutation.Data> {
        return networkClient.mutate(MarkStreakChargeEndstateSeenMutation())
    }

    /**
     * Sends the device's time zone to the server and caches it in the user store.
     */
    suspend fun setTimeZone(zone: TimeZone): Result<Boolean> {
        // The server receives the zone's id string, which is the same value cached below.
        return networkClient.mutate(SetUserTimezoneMutation(zone.id)) {
            // Cache the new timezone
            userStore.updateData { us ->
                us.copy(
                    user = us.user.copy(
                        timezoneId = zone.id,
                    )
                )
            }
            // The cached id comes from the argument and is written before success is read, so it
            // is stored whatever flag the server returns.
            it.updateUserProperties.success
        }
    }

    suspend fun setViewedPrivacyBanner(): Result<Boolean> {
        return networkClient.mutate(SetViewedPrivacyBannerMutation()) {
            // The success flag itself is what gets cached as viewedPrivacyAlert, so a false
            // response stores false.
            val viewedPrivacyBanner = it.updateUserProperties.success
            // The cached viewedPrivacyAlert mirrors what the server returned.
            userStore.updateData { us ->
                us.copy(
                    user = us.user.copy(
                        viewedPrivacyAlert = viewedPrivacyBanner
                    )
                )
            }
            viewedPrivacyBanner
        }
    }

    suspend fun startPersonalDataExport(): Result<Boolean> {
        // True when the trigger payload is present. fetchPersonalDataExport reads the export
        // record through a separate query.
        return networkClient.mutate(StartPersonalDataExportMutation()) { it.accountMutation.triggerStartPersonalDataExport.onTriggerStartPersonalDataExportPayload != null }
    }
}
