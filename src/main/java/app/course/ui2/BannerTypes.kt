/*
 * Defines a closed set of banners, each pairing a key with a label; the label is what gets played
 * on a Rive controller.
 */
package app.course.ui2

import app.rive.compose.NuxKojiReactionBase

object BannerTypes {

    sealed class Banner2(@JvmField val key: String, @JvmField val label: String) : NuxKojiReactionBase {

        data object CourseCards : Banner2("MAIN_course-cards", "Course cards")

        /**
         * Dumbbell and Glow share one key and differ only in label.
         */
        data object Dumbbell : Banner2("MAIN_multiple", "6x stronger")

        data object Glow : Banner2("MAIN_multiple", "on the way")

        data object Portal : Banner2("MAIN_koji-portal-dive", "koji-diving_autoplay")
    }
}
