/*
 * Turns a ViewModel's dependencies into state for the paywall screen. It holds a premium flag from
 * the user DataStore, a course count from the database and the screen manager's active screen
 * state.
 */
package ui.paywall

import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import app.store.UserStore
import app.state.ScreenManager
import app.subscription2.SubscriptionManager
import app.ui.extensions.stateInViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import org.jalmeza.android.data.BrDatabase

@HiltViewModel
class PaywallViewModel @Inject constructor(
    db: BrDatabase,
    screenManager: ScreenManager,
    val subscriptionManager: SubscriptionManager,
    val userStore: DataStore<UserStore>
) : ViewModel() {

    /**
     * Reads false until the DataStore delivers its first value.
     */
    val isPremium = stateInViewModel(userStore.data.map { it.user.isPremiumMember }, false)

    /**
     * Starts at 40 until the database emits its number of courses.
     */
    val courseProgress = stateInViewModel(db.courseDao().observeDynamicNumCourses(), 40)

    /**
     * Exposed as is, without conversion to ViewModel-scoped state.
     */
    val navigationState = screenManager.activeScreenState

}
