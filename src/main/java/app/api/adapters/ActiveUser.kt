/*
 * Holds the decoded fields of a user record as a Fragment.Data, with nested data classes for the
 * sub-objects that the adapters in this package build and write. Non-null properties are ones an
 * adapter must find: AccountAdapter and AccountSettingsAdapter fail through missingField when
 * theirs are absent.
 */
package app.api.adapters

import app.learn.model.SocialAuthProvider
import com.apollographql.apollo.api.Fragment

data class ActiveUser(
    val __typename: String,
    val id: String,
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val isStaff: Boolean,
    val timezone: String?,
    val countryName: String?,
    val accountSettings: AccountSettings?,
    val payment: Payment,
    val socialAccounts: SocialAccounts?,
    val userAge: UserAge,
) : Fragment.Data {

    data class Payment(
        val hasBrilliantPremium: Boolean,
    )

    /**
     * deactivationReasonOptions is an ArrayList because AccountSettingsAdapter appends each
     * element to a new ArrayList as it reads the array.
     */
    data class AccountSettings(
        val deactivationReasonOptions: ArrayList<DeactivationReasonOption>,
        val emailAddresses: List<EmailAddress>?,
        val hasPasswordSet: Boolean,
    )

    data class DeactivationReasonOption(
        val message: String,
        val name: String,
        val requiresOtherExplanation: Boolean
    )

    data class EmailAddress(
        val email: String,
        val primary: Boolean,
        val verified: Boolean
    )

    data class SocialAccounts(
        val accounts: ArrayList<Account>
    )

    data class Account(
        val id: String,
        val accountHandle: String,
        val providerDisplayName: String,
        val provider: Provider
    )

    data class Provider(
        val allowNew: Boolean,
        val connectUrl: String,
        val loginUrl: String,
        val name: String,
        val provider: SocialAuthProvider,
        val signupUrl: String
    )
}
