/*
 * Brings the purchases SDK in line with the given user. An existing instance logs in or logs out
 * as needed. Otherwise, a logged-in user gets a newly configured instance, which is stored in
 * purchasesState.
 */
package app.subscription2

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import app.startup.User

class SyncPurchasesConfigurationJob(private val manager: SubscriptionManagerImpl) {

    suspend fun run(purchases: Purchases?, user: User) {
        when {
            purchases != null -> {
                // SKIP before reset and relogin if nothing changed
                if (user.identity == purchases.appUserID) return
                when {
                    user.isLoggedIn -> purchases.logIn(user.identity)
                    !purchases.isAnonymous -> manager.logOutPurchases(purchases)
                }
            }
            user.isLoggedIn -> {
                val configuration =
                    PurchasesConfiguration.Builder(
                        manager.context,
                        SubscriptionManagerImpl.apiKey
                    ).appUserID(user.identity).build()
                // With no instance and a logged-out user, nothing happens. Storing the instance
                // here makes purchasesState emit again into the combined flow that runs this job.
                manager.purchasesState.value = Purchases.configure(configuration)
            }
        }
    }
}
