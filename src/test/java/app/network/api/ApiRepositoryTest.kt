package app.network.api

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import config.DatabaseModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The learning paths fetched from the server are stored in the database the screens observe. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiRepositoryTest {
    @get:Rule
    val stub = StubServerRule()

    /** A stored learning path that the server no longer lists is dropped by the next fetch. */
    @Test
    fun aPathTheServerNoLongerListsIsDropped() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val db = DatabaseModule().brDatabase(app)
        val repository = ApiRepository(NetworkClient(app, OkHttpClient()), db)
        repository.fetchLearningPaths().getOrThrow()
        val listed = db.learningPathDao().observeLearningPaths().first()
        db.learningPathDao().upsertLearningPath(listed.first().copy(slug = "retired-path"))

        repository.fetchLearningPaths().getOrThrow()
        assertEquals(listed.map { it.slug }.sorted(), db.learningPathDao().observeLearningPaths().first().map { it.slug }.sorted())
        db.close()
    }
}
