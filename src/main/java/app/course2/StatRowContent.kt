/*
 * Fills a flow row with a lesson-count label and, when there are practices, a practice-count
 * label, each paired with a vector icon. The icons are built from path strings only once and kept
 * in the shared LessonPortalIcon.cache and DumbbellIcon.cache, so later compositions and other
 * instances reuse them. Label text comes from D7.w0_2 calls with the counts. The body is skipped,
 * calling v, when composer.A reports no work is needed.
 */
package app.course2

import app.ui.extensions.PathPainter
import app.icons.AppIcons
import app.icons.DumbbellIcon
import app.icons.LessonPortalIcon
import app.theme.ColorSwatches
import androidx.compose.runtime.Composer

class StatRowContent(
    private val lessonCount: Int,
    private val practiceCount: Int,
) : Function3<F.T_2, Composer, Int, Unit> {
    override fun invoke(
        flowRow: F.T_2,
        composer: Composer,
        changed: Int,
    ) {
        if (composer.A(changed and 1, (changed and 0x11) != 16)) {
            val icons = AppIcons
            var lessonIcon = LessonPortalIcon.cache
            // Only the first composition that finds the cache empty runs the two drawPath calls.
            // Both fill with ColorSwatches.iconFill on the same builder, and the built result is
            // stored before use.
            if (lessonIcon == null) {
                val builder = D0.d_2.a_2("LessonPortal", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = ColorSwatches.iconFill
                PathPainter.drawPath(
                    icons,
                    builder,
                    "M12,5.6C8.7,5.6 6,7.5 6,10C6,12.4 8.7,14.4 12,14.4C15.3,14.4 18,12.4 18,9.9C18,7.5 15.3,5.6 12,5.6zM12,7.4C14.2,7.4 16,8.6 16,9.9C16,11.3 14.2,12.4 12,12.4C9.8,12.4 8,11.3 8,9.9C8,8.6 9.8,7.4 12,7.4z",
                    null,
                    fill,
                    0.0f,
                    null,
                    0.0f,
                    0.0f,
                    1014,
                )
                PathPainter.drawPath(
                    icons,
                    builder,
                    "M16.8,14C15.5,14.9 13.8,15.5 12,15.5 10.2,15.5 8.5,14.9 7.2,14 6,13 5,11.6 5,10 5,10 5,9.5 5.1,9.2 4.7,9.7 4.5,10.2 4.3,10.7 3.8,12.2 3.9,14 5,15.4 6.3,17.1 8.5,18.5 12,18.5 15.5,18.5 17.7,17.1 19,15.4 20.1,14 20.2,12.2 19.7,10.7 19.5,10.2 19.3,9.7 18.9,9.2 19,9.4 19,9.7 19,10 19,11.6 18,13 16.8,14Z",
                    null,
                    fill,
                    0.0f,
                    null,
                    0.0f,
                    0.0f,
                    1014,
                )
                lessonIcon = builder.c()
                LessonPortalIcon.cache = lessonIcon
            }
            // The lesson label is always shown, even for a count of 0; lessonCount is passed both
            // on its own and inside the argument array.
            IconWithLabel(
                lessonIcon,
                D7.w0_2.i(2131755014, lessonCount, arrayOf<Any>(lessonCount), composer),
                null,
                composer,
                0,
            )
            // A count of 0 or below shows only the lesson label, while 3 adds the practice label.
            // Each branch calls K with its own key, and the B at the end closes either one.
            if (practiceCount > 0) {
                composer.K(557374983)
                var practiceIcon = DumbbellIcon.cache
                // Built and cached the same way as the lesson icon, with the builder name kept as
                // Dumbell.
                if (practiceIcon == null) {
                    val builder = D0.d_2.a_2("Dumbell", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    PathPainter.drawPath(
                        icons,
                        builder,
                        "M12.63,9.63l-3,3l1.75,1.75l3,-3zM13,4l-2.25,2.25l7,7l2.25,-2.25l-2.62,-2.62l1.5,-1.5l-1.75,-1.75l-1.5,1.5zM6.25,10.75l-2.25,2.25l2.62,2.62l-1.5,1.5l1.75,1.75l1.5,-1.5l2.62,2.62l2.25,-2.25z",
                        null,
                        ColorSwatches.iconFill,
                        0.0f,
                        null,
                        0.0f,
                        0.0f,
                        1014,
                    )
                    practiceIcon = builder.c()
                    DumbbellIcon.cache = practiceIcon
                }
                // Here the count reaches D7.w0_2.k only inside the argument array.
                IconWithLabel(
                    practiceIcon,
                    D7.w0_2.k(2131886552, arrayOf<Any>(practiceCount), composer),
                    null,
                    composer,
                    0,
                )
            } else {
                composer.K(549562425)
            }
            composer.B()
        } else {
            composer.v()
        }
    }
}
