/*
 * Fills a non-clickable stat row from two ready strings and a drawable resource for the left
 * image. The click listener passed to bind is ignored.
 */
package org.jalmeza.android.ui.screens.stats

import android.view.View
import androidx.annotation.DrawableRes
import kotlinx.android.synthetic.main.stats_stat_item.view.*
import org.jalmeza.android.R
import org.jalmeza.android.ui.base.adapters.RvItem

data class StatsStatItem(
    override val stableId: Long,
    private val primaryText: String,
    private val secondaryText: String,
    @DrawableRes private val imgResId: Int
) : RvItem {

    override val itemViewRes: Int = R.layout.stats_stat_item

    override fun bind(view: View, clickListener: View.OnClickListener?) {
        with(view) {
            // Clickability is turned off on every bind, since no listener is set here.
            isClickable = false
            tvStatsItemPrimary.text = primaryText
            tvStatsItemSecondary.text = secondaryText
            imgStatsItemLeft.setImageResource(imgResId)
        }
    }
}
