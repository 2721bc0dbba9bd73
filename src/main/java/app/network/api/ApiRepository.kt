/*
 * Fetches the learning paths and courses in one GraphQL query and writes them to the local
 * database in a single transaction. The courses go in first, then each path with its levels and
 * its level-to-course links, and last the paths and levels the answer no longer holds are removed.
 * The storing runs inside the block handed to networkClient.query, so it happens before that block
 * hands the data back. fetchRemote does the same as fetchLearningPaths.
 */
package app.network.api

import androidx.room.withTransaction
import app.adapters.toCourse
import app.adapters.toModel
import app.cache.content.storeCourse
import app.content.CourseToLearningPathLevel
import app.content.LearningPathLevel
import app.graphql.queries.LearningPathsQuery
import javax.inject.Inject
import javax.inject.Singleton
import org.jalmeza.android.data.BrDatabase
import org.jalmeza.android.network.NetworkClient

/**
 * Written from its callers (SessionManager.fetchRemote, FetchLearningPathsContinuation's
 * fetchLearningPaths) and AppComponent's case 46 (ApiRepository(networkClient, database)): fetches
 * the learning paths with their levels and the courses (LearningPathsQuery) and stores them in the
 * database that the course directory and learning path screens observe.
 */
@Singleton
class ApiRepository @Inject constructor(
    private val networkClient: NetworkClient,
    private val database: BrDatabase,
) {
    suspend fun fetchLearningPaths(): Result<LearningPathsQuery.Data> =
        networkClient.query(LearningPathsQuery()) { data ->
            store(data)
            // The block returns the data it has just stored, so the Result carries the same answer
            // the database was written from.
            data
        }

    suspend fun fetchRemote(): Result<LearningPathsQuery.Data> = fetchLearningPaths()

    private suspend fun store(data: LearningPathsQuery.Data) {
        val courseDao = database.courseDao()
        val learningPathDao = database.learningPathDao()
        // Every upsert and delete below shares one transaction, so a failure in any step rolls
        // back every write of this fetch.
        database.withTransaction {
            // Courses first: the level links below refer to them.
            for (course in data.courses) {
                val brief = course.courseBrief
                // toCourse is given the recommended lesson slug already stored for this course, so
                // a re-fetch keeps it. A course not stored yet gets an empty string.
                val recommendedLessonSlug = courseDao.getCourse(brief.slug)?.recommendedLessonSlug
                courseDao.storeCourse(brief.toCourse(recommendedLessonSlug ?: ""))
            }
            val courseSlugs = data.courses.map { it.courseBrief.slug }.toSet()
            for (path in data.learningPaths) {
                val withLevels = path.learningPathWithLevels
                val slug = withLevels.learningPath.slug
                learningPathDao.upsertLearningPath(withLevels.learningPath.toModel())
                for (level in withLevels.levels) {
                    val fragment = level.learningPathLevel
                    learningPathDao.upsertLevel(
                        LearningPathLevel(
                            levelNumber = fragment.number,
                            learningPathSlug = slug,
                            title = fragment.title,
                            description = fragment.introText,
                            userData = LearningPathLevel.UserData(fragment.percentComplete),
                        )
                    )
                    // The link index is the course's position in the level's list before
                    // filtering. For courses a, b and c where b is missing from data.courses,
                    // links are stored for a at 0 and for c at 2.
                    learningPathDao.insertCourseLinks(
                        fragment.courses.mapIndexed { index, ref ->
                            CourseToLearningPathLevel(slug, fragment.number, index, ref.slug)
                        }.filter { it.courseSlug in courseSlugs }
                    )
                }
                // Stored levels of this path whose numbers the answer lacks are deleted. If levels
                // 1 to 3 are stored and only 1 and 2 come back, level 3 is deleted.
                learningPathDao.deleteLevelsNotIn(slug, withLevels.levels.map { it.learningPathLevel.number })
            }
            learningPathDao.deleteLearningPathsNotIn(data.learningPaths.map { it.learningPathWithLevels.learningPath.slug })
        }
    }
}
