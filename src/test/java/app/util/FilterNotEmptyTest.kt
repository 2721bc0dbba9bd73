package app.util

import android.app.Application
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterNotEmptyTest {
    @Test
    fun emptyCollectionsAreDropped() {
        val emitted = runBlocking {
            flowOf<Collection<Int>>(emptyList(), listOf(1), emptySet(), listOf(2, 3)).filterNotEmpty().toList()
        }
        assertEquals(listOf(listOf(1), listOf(2, 3)), emitted)
    }
}
