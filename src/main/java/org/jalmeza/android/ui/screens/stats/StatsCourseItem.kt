/*
 * Fills a course row from a StatsRequest.Course with its name, a progress background, a colored
 * image tile and a click handler. The layout to inflate comes from itemViewRes, and bind writes
 * into a view inflated from it.
 */
package org.jalmeza.android.ui.screens.stats

import android.graphics.Color
import android.view.View
import kotlinx.android.synthetic.main.stats_course_item.view.*
import org.jalmeza.android.R
import org.jalmeza.android.ResourceService
import org.jalmeza.android.stats.ProgressDrawable
import org.jalmeza.android.stats.StatsRequest
import org.jalmeza.android.ui.base.adapters.RvItem

data class StatsCourseItem(
    override val stableId: Long,
    private val course: StatsRequest.Course
) : RvItem {

    override val itemViewRes: Int = R.layout.stats_course_item

    override fun bind(view: View, clickListener: View.OnClickListener?) {
        with(view) {
            tvStatsItemPrimary.text = course.name
            tvStatsItemSecondary.text = null
            // The secondary text is cleared so only the drawn progress shows. For example, 3 of 4
            // quizzes done gives a fraction of 0.75.
            tvStatsItemSecondary.background = ProgressDrawable(
                resources,
                course.completedQuizzes.toFloat() / course.totalQuizzes
            )
            imgStatsItemLeft.setBackgroundColor(Color.parseColor(course.color))
            ResourceService.setScaledImage(imgStatsItemLeft, course.imageUrl, 4)
            tag = course
            setOnClickListener(clickListener)
        }
    }
}
