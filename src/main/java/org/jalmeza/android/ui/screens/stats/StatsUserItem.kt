/*
 * Fills the user row with a name and an avatar fetched by URL and drawn rounded. A click handler
 * is added only when a profile URL exists.
 */
package org.jalmeza.android.ui.screens.stats

import android.graphics.Bitmap
import android.view.View
import kotlinx.android.synthetic.main.stats_user_item.view.*
import org.jalmeza.android.R
import org.jalmeza.android.ResourceService
import org.jalmeza.android.ui.base.adapters.RvItem
import org.jalmeza.android.utils.RoundedDrawable

data class StatsUserItem(
    private val name: String,
    private val avatarUrl: String,
    private val profileUrl: String?
) : RvItem {

    /**
     * The id is fixed at 1, so every StatsUserItem shares the same stable id.
     */
    override val stableId: Long = 1L

    override val itemViewRes: Int = R.layout.stats_user_item

    override fun bind(view: View, clickListener: View.OnClickListener?) {
        with(view) {
            tvStatsItemPrimary.text = name
            ResourceService.fetchImage(context, avatarUrl, object : ResourceService.OnImageFetchedListener {

                override fun onImageFetched(bitmap: Bitmap) {
                    imgStatsItemLeft.setImageDrawable(RoundedDrawable(resources, bitmap))
                }
            })
            // A null or empty URL leaves the row non-clickable. Otherwise the URL goes in the tag
            // for the listener to read.
            if (profileUrl.isNullOrEmpty()) {
                isClickable = false
            } else {
                tag = this@StatsUserItem.profileUrl
                setOnClickListener(clickListener)
            }
        }
    }
}
