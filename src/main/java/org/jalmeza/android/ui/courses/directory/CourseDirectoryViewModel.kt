/*
 * Builds the course directory list from database flows and keeps lessons for the first course
 * preloaded. Three streams feed the list: courses joined with their levels, learning paths grouped
 * by topic, and course summaries keyed by id. buildItems combines them into one ordered list of
 * CourseDirectoryItem whenever any source emits. Separately, a coroutine started at construction
 * watches the first merged course's title and, on each change, fetches courses from the API before
 * preloading that course's lessons.
 */
package org.jalmeza.android.ui.courses.directory

import analytics.Analytics
import android.app.Application
import androidx.datastore.core.DataStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import api.CourseApi
import api.LearningPathApi
import api.UserApi
import experiments.Experiments
import experiments.wrapInFlow
import items.CourseDirectoryItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import models.Course
import models.CourseSummary
import models.LearningPath
import models.Level
import org.jalmeza.android.data.BrDatabase
import preload.LessonPreloader
import relations.CourseWithLevels
import sl.o_2
import topics.Topic
import topics.TopicComparator
import ul.v0_2
import user.User

class CourseDirectoryViewModel(
    val app: Application,
    val db: BrDatabase,
    val courseApi: CourseApi,
    val learningPathApi: LearningPathApi,
    val userApi: UserApi,
    val lessonPreloader: LessonPreloader,
    val userStore: DataStore<User>,
    val analytics: Analytics,
    val experiments: StateFlow<Experiments>,
) : AndroidViewModel(app) {
    val loading = MutableStateFlow(false)

    /**
     * Re-emits whenever either the course table or the level table changes, so level edits refresh
     * the merged list too.
     */
    val merged = db.courseDao().observeAll()
        .combine(db.levelDao().observeAll()) { courses, levels -> mergeLearningPathsAndLevels(courses, levels) }

    val grouped = db.learningPathDao().observeAll()
        .distinctUntilChanged()
        .map {
            val grouped: MutableMap<Topic?, MutableList<LearningPath>> = mutableMapOf()
            it.forEach {
                // A null topicKey and a key for which o_2.f0 matches no Topic entry both land in
                // the null bucket, which buildItems later drops.
                val topic = it.topicKey?.let { topicKey ->
                    Topic.entries.find { topic -> o_2.f0(topicKey, topic.key) }
                }
                grouped.getOrPut(topic) { mutableListOf() }.add(it)
            }
            grouped.toMap()
        }
        .flowOn(v0_2.b)

    val coursesById = db.courseSummaryDao().observeAll()
        .distinctUntilChanged()
        .map { it.associateBy { it.id } }
        .flowOn(v0_2.b)

    val items = combine(merged.wrapInFlow(), grouped, coursesById, ::buildItems)

    init {
        // Preload lessons of the first course each time it changes
        viewModelScope.launch(v0_2.b) {
            // mapNotNull skips emissions with no courses or no title, and distinctUntilChanged
            // stops course updates that keep the same first title from triggering another fetch.
            val startCourseName = merged.mapNotNull { courses ->
                courses.firstOrNull()?.course?.info?.title
            }.distinctUntilChanged()
            // collectLatest cancels a fetch or preload still running when a new title arrives, so
            // only the latest first course is preloaded.
            startCourseName.collectLatest { startCourseName ->
                val response = courseApi.fetchCourses()
                // A failed fetch preloads nothing and is not retried until the first title changes
                // again.
                if (response.isSuccess) {
                    lessonPreloader.preload(
                        source = "CourseDirectoryViewModel",
                        courseName = startCourseName,
                    )
                }
            }
        }
    }

    private fun mergeLearningPathsAndLevels(
        courses: List<Course>,
        levels: List<Level>,
    ): List<CourseWithLevels> {
        // Levels are bucketed by courseSlug once, so each course looks up its levels directly
        // instead of scanning all levels; course order is kept and a course with no levels gets an
        // empty list.
        val groupedLevels: MutableMap<String, MutableList<Level>> = mutableMapOf()
        levels.forEach {
            groupedLevels.getOrPut(it.courseSlug) { mutableListOf() }.add(it)
        }
        val merged = courses.map {
            CourseWithLevels(course = it, levels = groupedLevels[it.slug].orEmpty())
        }
        return merged
    }

    private fun buildItems(
        merged: List<CourseWithLevels>,
        grouped: Map<Topic?, List<LearningPath>>,
        coursesById: Map<String, CourseSummary?>,
    ): ArrayList<CourseDirectoryItem> {
        val items = ArrayList<CourseDirectoryItem>()
        items += CourseDirectoryItem.Header
        // With no courses only the CourseList item is left out; Header, Divider and Footer are
        // still added.
        if (merged.isNotEmpty()) {
            items += CourseDirectoryItem.CourseList(merged)
        }
        items += CourseDirectoryItem.Divider
        items += CourseDirectoryItem.Footer
        // The null bucket is sorted and then discarded, so with keys {X, null} only X gets a
        // TopicHeader and unmatched paths never appear.
        for (topic in grouped.keys.sortedWith(TopicComparator()).filterNotNull()) {
            val paths = grouped[topic]
            items += CourseDirectoryItem.TopicHeader(topic)
            if (paths != null) {
                paths.forEach { path ->
                    items += CourseDirectoryItem.PathHeader(path)
                    // Ids with no entry in coursesById add no row, so a PathHeader can be followed
                    // by no CourseRow.
                    path.courseIds.forEach { id ->
                        coursesById[id]?.let { summary ->
                            items += CourseDirectoryItem.CourseRow(summary, path)
                        }
                    }
                }
            }
        }
        return items
    }
}
