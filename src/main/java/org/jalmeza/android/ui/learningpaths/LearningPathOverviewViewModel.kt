/*
 * Builds the overview screen for one learning path, identified by a slug that must arrive in the
 * saved state. Database flows for the path, its levels and the courses those levels list are
 * combined into one Success state, and the courses are queried again whenever the level list
 * changes. The screen stays Loading until the path row exists and all three streams have emitted.
 */
package org.jalmeza.android.ui.learningpaths

import analytics.GlobalEventLogger
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import api.LearningPathApi
import datastore.DataStore
import entity.CourseEntity
import entity.LearningPathEntity
import entity.LevelEntity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import org.jalmeza.android.data.BrDatabase
import user.Preferences

class LearningPathOverviewViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    val learningPathApi: LearningPathApi,
    val userStore: DataStore<Preferences>,
    val db: BrDatabase,
    val analytics: GlobalEventLogger,
) : AndroidViewModel(application) {

    /**
     * Reading the slug here makes construction fail when the navigation argument is absent, so
     * every flow below can rely on a non-null slug.
     */
    val learningPathSlug: String = savedStateHandle.get<String>("learningPathSlug")
        ?: throw RuntimeException("'learningPathSlug' argument is mandatory, but was not present!")

    /**
     * Starts as Loading and is overwritten on each combined emission below.
     */
    val uiState = mutableStateOf<UiState>(UiState.Loading)

    val learningPathFlow = db.learningPaths().flowLearningPath(learningPathSlug)

    val levelsFlow = db.levels().flowLevels(learningPathSlug)

    // Courses of all levels, keyed by course slug.
    val coursesFlow = levelsFlow.flatMapLatest { levels ->
        db.courses().findCourses(
            levels.flatMap { it.courseSlugs }.toSet()
        )
    }.mapLatest { it.associateBy { it.slug } }

    /**
     * The refresh and the collector run as separate coroutines on the view model's scope, so
     * neither waits for the other and both stop when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            refreshLearningPath(100L)
        }

        viewModelScope.launch {
            combine(
                learningPathFlow.filterNotNull(),
                levelsFlow,
                coursesFlow
            ) { learningPath, levels, courses ->
                uiState.value = UiState.Success(learningPath, levels, courses)
            }.collect()
        }
    }

    sealed interface UiState {

        data object Loading : UiState

        data class Success(
            val learningPath: LearningPathEntity,
            val levels: List<LevelEntity>,
            val courses: Map<String, CourseEntity>,
        ) : UiState

        data class Failure(val error: Throwable) : UiState
    }
}
