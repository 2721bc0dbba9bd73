/*
 * Shows a ListSectionItem as a nested vertical list of panel buttons on a themed card background.
 * The constructor styles the inner RecyclerView from themeLoader once. Each bind builds a new
 * PanelButtonAdapter from the component's items, so component must be set before bind or the
 * lateinit access throws.
 */
package com.syvinor.shake.internal

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvinor.shake.R

internal class PanelViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val recyclerView = ViewCompat.requireViewById<RecyclerView>(itemView, R.id.shake_sdk_panel_recycler)
    private val layoutManager: LinearLayoutManager = LinearLayoutManager(itemView.context)

    init {
        // Missing theme values fall back to no elevation, a transparent fill and square corners.
        recyclerView?.elevation = themeLoader?.elevation ?: 0f
        recyclerView?.background = createBackground()
    }

    lateinit var component: ListSectionItem

    private fun createBackground(): Drawable {
        return GradientDrawable().apply {
            setColor(themeLoader?.secondaryBackgroundColor ?: Color.TRANSPARENT)
            cornerRadius = themeLoader?.borderRadius ?: 0f
        }
    }

    override fun bind() {
        val adapter = PanelButtonAdapter()
        adapter.setItems(component.items)

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // Stops the inner list from scrolling on its own, so it moves with the outer list.
        recyclerView.isNestedScrollingEnabled = false
        // Clips the buttons to the rounded background's outline so they do not draw over its
        // corners.
        recyclerView.clipToOutline = true
    }
}
