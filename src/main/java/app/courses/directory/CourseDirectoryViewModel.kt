/*
 * Turns the learning paths stored in the database into a flat list of directory rows, and preloads
 * a lesson in the background. Each path gives one header row followed by one group row per unit,
 * kept in a StateFlow that starts eagerly with an empty list. An IO coroutine watches the same
 * path flow and preloads whenever the first path's suggested course slug changes.
 */
package app.courses.directory

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.datastore.core.DataStore
import app.lesson.state.LessonProvider
import androidx.navigation.NavType
import app.network.api.ApiRepository
import app.store.UserStore
import app.theme.PaletteColor
import content.access.ContentAccessManager
import experiment.ExperimentStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.jalmeza.android.data.BrDatabase

@HiltViewModel
class CourseDirectoryViewModel @Inject constructor(application: Application, savedStateHandle: SavedStateHandle,
                               val database: BrDatabase, val experimentManager: ExperimentStore,
                               val learningPathApi: ApiRepository, private val lessonProvider: LessonProvider,
                               val contentAccessManager: ContentAccessManager, val userStore: DataStore<UserStore>
) : AndroidViewModel(application) {

    /**
     * The DAO emits flows, and flatMapLatest follows only the newest one, dropping the
     * subscription to the previous one.
     */
    val learningPaths = database.learningPathDao().learningPaths().flatMapLatest { it }
    val pathSlug = savedStateHandle.get<String>("learningPathSlug")?.let(NavType.StringType::parseValue)
    val uiState = learningPaths.map {
        it.flatMap { path ->
            listOf(ListItem.ListItemKind(path.content.id, path)) +
                    path.units.mapIndexed { index, unit ->
                        ListItem.ListItemGroup(path.content.id + "." + unit.level.levelNumber,
                            path.content.id, unit.level.levelNumber, unit.items,
                            when (index) {
                                // Index 0 is matched first, so a path with a single unit gets
                                // First rather than Last; with three units the kinds are First,
                                // Middle, Last.
                                0 -> ListItem.ListItemGroup.GroupKind.First
                                path.units.lastIndex -> ListItem.ListItemGroup.GroupKind.Last
                                else -> ListItem.ListItemGroup.GroupKind.Middle
                            },
                            path.content.colorPalette ?: PaletteColor.BLUE
                        )
                    }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    init {
        // Preloads the next exercise of the first learning path.
        viewModelScope.launch(Dispatchers.IO) {
            // Empty path lists and missing slugs are skipped, a repeated slug does not preload
            // again, and collectLatest cancels an unfinished preload when a new slug arrives.
            learningPaths
                .mapNotNull { it.firstOrNull()?.content?.userData?.suggestedCourseSlug }
                .distinctUntilChanged()
                .collectLatest { slug -> lessonProvider.preload(slug) }
        }
    }
}
