package app.cache.content

import app.adapters.toCourse
import app.adapters.toModel
import app.api.adapters.CourseBrief
import app.api.adapters.MiveRo
import app.content.Chapter
import app.content.ContentPacket
import app.content.Course
import app.content.CourseToLearningPathLevel
import app.content.LearningPathLevel
import app.course.CourseDao
import app.learn.model.ContentAccessStatus
import app.learn.model.GameboardNodeStatus
import app.util.GsonProvider
import org.jalmeza.android.data.BrDatabase

/*
 * The writes of a course landing (MiveRoQuery) into the database, written from their caller
 * CourseCacheUpdate: the course row, its chapters (the gameboard's levels), its content packets (the
 * levels' lesson nodes) and the learning path context it was fetched in.
 */

/** Stores the course with the gameboard's recommended lesson. */
suspend fun replaceCourse(database: BrDatabase, course: CourseBrief, recommendedLessonSlug: String?) {
    database.courseDao().storeCourse(course.toCourse(recommendedLessonSlug ?: ""))
}

/**
 * A stored course is updated in place (CourseDao.updateCourse): replacing its row would delete its
 * lessons and its learning path links by cascade. A course not yet stored is inserted.
 */
suspend fun CourseDao.storeCourse(course: Course) {
    val updated = with(course) {
        updateCourse(slug, name, intro ?: "", blurb ?: "", imageUrl ?: "", numLessons, numExercises, recommendedLessonSlug,
            percentComplete, desktopOnly, collaborators?.let { GsonProvider.gson.toJson(it) }, previouslyEnrolled, isNew)
    }
    if (updated == 0) insertCourse(course)
}

/** One chapter per gameboard level, in board order; chapters the board no longer has are deleted. */
suspend fun replaceChapters(database: BrDatabase, miveRo: MiveRo) {
    val courseSlug = miveRo.courseBrief.slug
    val chapterDao = database.chapterDao()
    miveRo.gameboard.levels.forEachIndexed { index, level ->
        val board = level.gameboardLevel
        chapterDao.saveChapterEntity(
            Chapter(
                slug = board.slug,
                courseSlug = courseSlug,
                index = index,
                name = board.name,
                chapterNumber = index + 1,
                hideNameAndDescription = board.hideNameAndDescription,
                descriptions = Chapter.Descriptions(board.descriptionBullet1, board.descriptionBullet2),
                userData = Chapter.UserData(board.contentAccessStatus == ContentAccessStatus.LOCKED, board.percentComplete),
            )
        )
    }
    chapterDao.saveChapterList(courseSlug, miveRo.gameboard.levels.map { it.gameboardLevel.slug })
}

/** The course's packets are replaced by the lesson nodes of its levels, indexed in board order. */
suspend fun replaceContentPackets(database: BrDatabase, courseSlug: String, packets: List<MiveRo.Level>) {
    val nodes = packets.flatMap { level -> level.gameboardLevel.nodes.map { level.gameboardLevel.slug to it.gameboardNode } }
    val dao = database.contentPacketDao()
    dao.deleteByCourse(courseSlug)
    dao.upsertContentPackets(
        nodes.mapIndexed { index, (chapterSlug, node) ->
            ContentPacket(
                courseSlug = courseSlug,
                chapterSlug = chapterSlug,
                lessonSlug = node.lessonSlug,
                practiceSlug = node.nextPracticeSlug,
                name = node.lessonTitle,
                index = index,
                isLockedPremium = node.isPremiumLocked,
                status = when (node.status) {
                    GameboardNodeStatus.COMPLETE -> ContentPacket.Status.Complete
                    GameboardNodeStatus.PRACTICE_INCOMPLETE -> ContentPacket.Status.PracticeNotStarted
                    GameboardNodeStatus.LESSON_INCOMPLETE -> ContentPacket.Status.InProgress
                    else -> ContentPacket.Status.NotStarted
                },
            )
        }
    )
}

/**
 * Stores the learning path the course was opened in, its level (and the next one), the next course
 * and the links of both courses to their levels.
 */
suspend fun updateLearningPathWithLevels(learningPathContext: MiveRo.LearningPathContext, database: BrDatabase) {
    val learningPathDao = database.learningPathDao()
    val courseDao = database.courseDao()
    val path = learningPathContext.learningPath.learningPath
    // A stored path is updated in place: replacing its row would delete all its levels by cascade,
    // and only the two below are written again. A path not yet stored is inserted.
    val model = path.toModel()
    val updated = model.colorPalette?.let { palette ->
        with(model.userData) {
            learningPathDao.updateLearningPath(model.slug, model.id, model.title, model.shortTitle, model.description, model.defaultOrder,
                model.iconUrl, model.imageUrl, palette, currentLevelNumber, wasRecommended, suggestedCourseSlug, percentComplete)
        }
    } ?: 0
    if (updated == 0) learningPathDao.upsertLearningPath(model)
    val levels = listOfNotNull(
        learningPathContext.learningPathLevel.learningPathLevel,
        learningPathContext.nextLearningPathLevel?.learningPathLevel,
    )
    learningPathContext.nextCourse?.courseBrief?.let { next ->
        if (courseDao.getCourse(next.slug) == null) courseDao.insertCourse(next.toCourse(""))
    }
    for (level in levels) {
        learningPathDao.upsertLevel(
            LearningPathLevel(level.number, path.slug, level.title, level.introText, LearningPathLevel.UserData(level.percentComplete))
        )
        // Only links to stored courses: the link table references the course table.
        val links = level.courses.mapIndexed { index, ref -> CourseToLearningPathLevel(path.slug, level.number, index, ref.slug) }
        learningPathDao.insertCourseLinks(links.filter { courseDao.getCourse(it.courseSlug) != null })
    }
}
