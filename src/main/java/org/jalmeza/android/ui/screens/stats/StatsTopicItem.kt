/*
 * Fills a topic row with its name and icon, and wires two click targets to the same listener: the
 * whole row and a right-hand image.
 */
package org.jalmeza.android.ui.screens.stats

import android.view.View
import androidx.annotation.DrawableRes
import kotlinx.android.synthetic.main.stats_topic_item.view.*
import org.jalmeza.android.R
import org.jalmeza.android.stats.StatsRequest
import org.jalmeza.android.ui.base.adapters.RvItem

data class StatsTopicItem(
    override val stableId: Long,
    private val topic: StatsRequest.Topic,
    private val timeAgo: CharSequence?,
    @DrawableRes private val topicIconResId: Int
) : RvItem {

    override val itemViewRes: Int = R.layout.stats_topic_item

    override fun bind(view: View, clickListener: View.OnClickListener?) {
        with(view) {
            tvStatsItemPrimary.text = topic.name
            imgStatsItemLeft.setImageResource(topicIconResId)
            // The two targets carry different tags, the slug string on the image and the Topic
            // object on the row, so one listener can tell which was tapped.
            imgStatsItemRight.tag = topic.slug
            imgStatsItemRight.setOnClickListener(clickListener)
            tag = topic
            setOnClickListener(clickListener)
        }
    }
}
