/*
 * Builds a JSON-file DataStore of UserStore on its own IO scope, writes a four-day streak into it,
 * and only then creates StreakViewModel over that store. The test first checks that streakState
 * shows the stats already stored. It then applies a lesson-style update and checks that
 * streakState follows it. The scope is cancelled at the end whatever the outcome.
 */
package app.battery.ui

import android.app.Application
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import androidx.test.core.app.ApplicationProvider
import app.startup.User
import app.state.Streak
import app.store.UpdateUserStatsCoroutine
import app.store.UserStore
import config.DataStoreSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreakViewModelTest {

    /** The streak sheet shows the stats kept in the user store, and follows them when a lesson extends the streak. */
    @Test
    fun streakStateFollowsStoredStats() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // SupervisorJob keeps one failed child from cancelling the store's other work; the finally
        // block cancels this scope.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val store = DataStoreFactory.create(
            DataStoreSerializer(UserStore.serializer(), "UserStore", UserStore()),
            scope = scope,
            produceFile = { context.dataStoreFile("streakUserStore.json") },
        )
        try {
            runBlocking {
                // updateData runs the transform on the current UserStore and writes the result;
                // invokeSuspend is called directly to produce that new value.
                store.updateData { UpdateUserStatsCoroutine(it) { s -> s.copy(streak = Streak(4)) }.invokeSuspend() }
                val viewModel = StreakViewModel(store)
                // first with a predicate skips null and other values until the streak reads 4;
                // withTimeout turns a hang into a failure after 20 s.
                withTimeout(20_000) { viewModel.streakState.first { it?.streak == Streak(4) } }

                // The new length comes from the stored value, so 4 + 1 gives 5, and
                // lessonsCompleted becomes 1 in the same write.
                store.updateData { UpdateUserStatsCoroutine(it) { s -> s.copy(streak = Streak(s.streak.length + 1), lessonsCompleted = 1) }.invokeSuspend() }
                val stats = withTimeout(20_000) { viewModel.streakState.first { it?.streak == Streak(5) } }
                // The whole Stats object is compared, so every field not named here must equal its
                // default in User.Stats.
                assertEquals(User.Stats(lessonsCompleted = 1, streak = Streak(5)), stats)
            }
        } finally {
            // Cancelling in finally stops the DataStore's scope even when an assertion or timeout
            // throws.
            scope.cancel()
        }
    }
}
