package app.startup

import org.jalmeza.android.data.BrDatabase

/** The local data of the signed-in account that SessionManager drops at logout. */
object SyncRequest {
    /** Empties the cached chapters and recommendations and resets the courses' and learning paths' progress; run it inside one transaction. */
    suspend fun dropAllData(database: BrDatabase) {
        database.chapterDao().clearChapters()
        database.courseDao().clearCourses()
        database.recommendationDao().deleteAll()
        database.learningPathDao().clearLearningPathData()
    }
}
