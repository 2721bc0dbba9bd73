/*
 * Fills a non-clickable heading row with a primary string resource and an optional secondary one.
 */
package org.jalmeza.android.ui.screens.stats

import android.view.View
import androidx.annotation.StringRes
import kotlinx.android.synthetic.main.stats_heading_item.view.*
import org.jalmeza.android.R
import org.jalmeza.android.ui.base.adapters.RvItem

data class StatsHeaderItem(
    override val stableId: Long,
    @StringRes private val primaryTextId: Int,
    @StringRes private val secondaryTextId: Int
) : RvItem {

    override val itemViewRes: Int = R.layout.stats_heading_item

    override fun bind(view: View, clickListener: View.OnClickListener?) {
        with(view) {
            isClickable = false
            tvStatsItemPrimary.setText(primaryTextId)
            // A zero id means there is no secondary text, so the view is cleared and taken out of
            // layout with GONE. The else branch sets VISIBLE again so that a view bound earlier
            // with zero shows its text.
            if (secondaryTextId == 0) {
                tvStatsItemSecondary.text = null
                tvStatsItemSecondary.visibility = View.GONE
            } else {
                tvStatsItemSecondary.setText(secondaryTextId)
                tvStatsItemSecondary.visibility = View.VISIBLE
            }
        }
    }
}
