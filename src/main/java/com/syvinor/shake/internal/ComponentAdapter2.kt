/*
 * Builds and binds rows for text, heading and panel components, keyed by view types 0, 11 and 9.
 * onCreateViewHolder inflates the layout for a type and wraps it in its holder. onBindViewHolder
 * casts the holder and the item at that index to the matching pair, stores the item as the
 * holder's component and calls bind.
 */
package com.syvinor.shake.internal

import android.view.LayoutInflater
import android.view.ViewGroup

import com.syvinor.shake.R

internal class ComponentAdapter2 : BaseComponentAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Unknown types throw, so every item must report 0, 11 or 9.
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(
                    R.layout.shake_sdk_component_text,
                    parent,
                    false
                )
                TextItemViewHolder(view)
            }
            11 -> {
                val view = inflater.inflate(
                    R.layout.shake_sdk_component_heading,
                    parent,
                    false
                )
                HeadingViewHolder(view)
            }
            9 -> {
                val view = inflater.inflate(
                    R.layout.shake_sdk_component_panel,
                    parent,
                    false
                )
                PanelViewHolder(view)
            }
            else -> {
                throw RuntimeException("Component not found")
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, itemIndex: Int) {
        // Type 0 pairs TextItemViewHolder with BadgeItem, and type 11 pairs HeadingViewHolder with
        // TextLabelItem; a mismatched item class throws ClassCastException.
        when (holder.itemViewType) {
            0 -> {
                holder as TextItemViewHolder
                holder.component = getItem(itemIndex) as BadgeItem
                holder.bind()
            }
            11 -> {
                holder as HeadingViewHolder
                holder.component = getItem(itemIndex) as TextLabelItem
                holder.bind()
            }
            9 -> {
                holder as PanelViewHolder
                holder.component = getItem(itemIndex) as ListSectionItem
                holder.bind()
            }
        }
    }
}
