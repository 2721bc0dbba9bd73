package app.ui

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rule AppContent's SnackbarHandler rests on: one snack at a time, the next once the shown one is dequeued. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SnackManagerTest {
    @Test
    fun showsTheHeadUntilItIsDequeuedThenTheNext() = runBlocking {
        val manager = SnackManager()
        val first = Snack("Saved")
        val second = Snack("Offline")
        manager.enqueueSnack(first)
        manager.enqueueSnack(second)
        assertEquals(first, manager.snacks().first())

        manager.dequeueSnack(first)
        assertEquals(second, manager.snacks().first())
    }
}
