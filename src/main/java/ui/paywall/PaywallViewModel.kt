package ui.paywall

import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import app.store.UserStore
import app.state.ScreenManager
import app.subscription2.SubscriptionManager
import app.ui.extensions.stateFlow
import kotlinx.coroutines.flow.map
import org.jalmeza.android.data.BrDatabase

class PaywallViewModel(
    db: BrDatabase,
    screenManager: ScreenManager,
    val subscriptionManager: SubscriptionManager,
    val userStore: DataStore<UserStore>
) : ViewModel() {

    /**
     * Reads false until the user store emits its first value.
     */
    val isPremium = stateFlow(userStore.data.map { it.user.isPremium }, false)

    /**
     * Starts at 40 until the database emits course progress.
     */
    val courseProgress = stateFlow(db.courseDao().progress(), 40)

    val navigationState = screenManager.tab

}
