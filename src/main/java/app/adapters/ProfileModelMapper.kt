/*
 * Converts an API learning path into the content model, copying fields one to one except the color
 * palette and the user progress.
 */
package app.adapters

import app.api.adapters.LearningPath
import app.content.LearningPath as ContentLearningPath
import app.theme.PaletteColor

fun LearningPath.toModel(): ContentLearningPath =
    ContentLearningPath(
        slug = slug,
        id = id,
        title = title,
        shortTitle = shortTitle,
        description = description,
        defaultOrder = defaultOrder,
        iconUrl = iconUrl,
        imageUrl = imageUrl,
        colorPalette = PaletteColor.fromColorString(colorScheme.s500),
        userData = ContentLearningPath.UserData(
            currentLevelNumber = currentLevel,
            percentComplete = percentComplete,
            suggestedCourseSlug = suggestedCourseSlug,
            wasRecommended = wasRecommended,
        )
    )
