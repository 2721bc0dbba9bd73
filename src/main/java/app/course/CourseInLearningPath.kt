package app.course

import androidx.room.Embedded
import app.content.LearningPath

/**
 * Written from its caller (MiveRoViewModel.relatedLearningPath reads learningPath, levelIndex and
 * progress.numLevels): a learning path as LearningPathDao.forCourse finds it for one course.
 */
data class CourseInLearningPath(
    @Embedded val learningPath: LearningPath,
    val levelIndex: Int,
    @Embedded val progress: Progress,
) {
    data class Progress(val numLevels: Int)
}
