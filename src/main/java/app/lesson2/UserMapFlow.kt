/*
 * Maps each learning path emission to the palette of its theme.
 */
package app.lesson2

import app.path.LearningPath
import app.theme.PaletteColor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun UserMapFlow(source: Flow<LearningPath>): Flow<PaletteColor> =
    source.map { user ->
        user.theme.palette
    }
