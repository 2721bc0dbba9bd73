/*
 * Holds the details of a course to show next and compares instances by value across all eight
 * properties. Two separately built objects with the same fields are equal and hash alike, so they
 * work as map keys or as Compose state values. toString lists every field by name.
 */
package courses.icp.state

import app.theme.PaletteColor

class NextCourseInfo(
    val courseSlug: String,
    val courseName: String,
    val levelNumber: Int,
    val courseIntroText: String?,
    val learningPathTitle: String,
    val learningPathShortTitle: String,
    val desktopOnly: Boolean,
    val colorPalette: PaletteColor
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NextCourseInfo) return false

        if (courseSlug != other.courseSlug) return false
        if (courseName != other.courseName) return false
        if (levelNumber != other.levelNumber) return false
        // Two null intro texts count as equal.
        if (courseIntroText != other.courseIntroText) return false
        if (learningPathTitle != other.learningPathTitle) return false
        if (learningPathShortTitle != other.learningPathShortTitle) return false
        if (desktopOnly != other.desktopOnly) return false
        if (colorPalette != other.colorPalette) return false

        return true
    }

    /**
     * Fields are folded in with the multiplier 31, in the same order equals checks them, so equal
     * objects give equal hashes.
     */
    override fun hashCode(): Int {
        var result = courseSlug.hashCode()
        result = 31 * result + courseName.hashCode()
        // The level number is added as its own Int value, with no further hashing.
        result = 31 * result + levelNumber
        // A null intro text adds 0.
        result = 31 * result + (courseIntroText?.hashCode() ?: 0)
        result = 31 * result + learningPathTitle.hashCode()
        result = 31 * result + learningPathShortTitle.hashCode()
        result = 31 * result + desktopOnly.hashCode()
        result = 31 * result + colorPalette.hashCode()
        return result
    }

    override fun toString(): String {
        return "NextCourseInfo(courseSlug=$courseSlug, courseName=$courseName, levelNumber=$levelNumber, courseIntroText=$courseIntroText, learningPathTitle=$learningPathTitle, learningPathShortTitle=$learningPathShortTitle, desktopOnly=$desktopOnly, colorPalette=$colorPalette)"
    }
}
