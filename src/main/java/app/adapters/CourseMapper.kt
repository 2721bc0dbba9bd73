/*
 * Builds a content Course from a CourseBrief, copying its fields, adding the given recommended
 * lesson slug and rebuilding each collaborator as a Course.Collaborator.
 */
package app.adapters

import app.api.adapters.CourseBrief
import app.content.Course
import app.content.Course.Collaborator

fun CourseBrief.toCourse(recommendedLessonSlug: String): Course {
    // Arguments are positional, so their order must follow Course's constructor.
    return Course(
        slug,
        title,
        introText,
        description,
        imageUrl,
        lessonCount,
        exerciseCount,
        recommendedLessonSlug,
        collaborators.map { Collaborator(it.name, it.image, it.link) },
        percentComplete,
        desktopOnly,
        isNew,
        previouslyEnrolled,
        retiringOn
    )
}
