/*
 * Exposes one level and its bullet descriptions as lazily started state flows. The course slug,
 * level slug and palette are read from the saved navigation arguments when the view model is
 * constructed. The level comes from a database flow keyed by the two slugs.
 */
package app.level.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.theme.PaletteColor
import app.serialization2.Adapters
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import app.ui.extensions.stateInLazy
import kotlinx.coroutines.flow.mapLatest
import org.jalmeza.android.data.BrDatabase

@HiltViewModel
class LevelDetailsViewModel @Inject constructor(
    db: BrDatabase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * A missing argument throws during construction, so the view model never exists without all
     * three.
     */
    private val courseSlug = DestinationsStringNavType.get(savedStateHandle, "courseSlug")
        ?: throw RuntimeException("'courseSlug' argument is mandatory, but was not present!")
    private val levelSlug = DestinationsStringNavType.get(savedStateHandle, "levelSlug")
        ?: throw RuntimeException("'levelSlug' argument is mandatory, but was not present!")

    val colorPalette = Adapters.colorPaletteNavType.get(savedStateHandle, "colorPalette")
        ?: throw RuntimeException("'colorPalette' argument is mandatory, but was not present!")

    val level = stateInLazy(db.chapterDao().levelFlow(courseSlug, levelSlug), null)
    val descriptions = stateInLazy(
        level.mapLatest {
            // Null bullets are dropped. If bullet1 is null and bullet2 is "x", the result is
            // ["x"], and a null level yields an empty list.
            listOfNotNull(it?.descriptions?.bullet1, it?.descriptions?.bullet2)
        },
        emptyList(),
    )
}
