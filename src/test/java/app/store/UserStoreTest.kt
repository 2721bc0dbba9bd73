/*
 * Checks that user data written through a DataStore comes back after the store is closed and
 * opened again on the same file. withStore builds the store on its own IO scope and runs a
 * suspending block against it. It then cancels the scope and waits for its job, so that store is
 * finished before the next one opens the file. The test makes two updates in one session and reads
 * them back in a second session.
 */
package app.store

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import androidx.test.core.app.ApplicationProvider
import app.lesson.state.Exercise
import config.DataStoreSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserStoreTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** Opens the user store on its file, runs block, then closes it as a process end would. */
    private fun <R> withStore(block: suspend (DataStore<UserStore>) -> R): R {
        // SupervisorJob keeps one failed child from cancelling the rest. The store lives on this
        // scope, so cancelling the scope ends the store.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val store = DataStoreFactory.create(
            DataStoreSerializer(UserStore.serializer(), "UserStore", UserStore()),
            scope = scope,
            produceFile = { context.dataStoreFile("userStore.json") },
        )
        try {
            return runBlocking { block(store) }
        } finally {
            scope.cancel()
            // Joining waits until the cancelled store's work has stopped. Without it, the second
            // withStore could open a store on the same file while the first is still active, which
            // DataStore rejects.
            runBlocking { scope.coroutineContext.job.join() }
        }
    }

    @Test
    fun userAndLastExerciseKeptAcrossRestart() {
        val exercise = Exercise("algebra", "equations", "one-step")
        // updateData returns the stored value, so written holds the state after the second update,
        // including an identity the test never sets itself.
        val written = withStore { store ->
            store.updateData { UpdateUserCoroutine(it) { user -> user.copy(firstName = "Ada", isLoggedIn = true) }.invokeSuspend() }
            // This runs after the user update, so the exercise is added on top of the changed user
            // rather than replacing it.
            store.updateData { UpdateLastCompletedExerciseContinuation(exercise, true)(it) }
        }
        val read = withStore { it.data.first() }
        assertEquals(written.user.identity, read.user.identity)
        assertEquals("Ada", read.user.firstName)
        assertEquals(UserStore.CompletedExercise(exercise, true), read.lastCompletedExercise)
    }
}
