/*
 * Creates and binds list component rows by numeric view type. onCreateViewHolder inflates one
 * layout per type and returns the matching holder. bindComponent casts both the holder and the
 * item at that position to the pair for the same type, stores the item in the holder's component
 * field, and calls bind. Both when blocks must list the same type numbers, because a view type
 * with no layout stops row creation with an exception.
 */
package com.syvinor.shake.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syvinor.shake.R

internal class ComponentAdapter3 : BaseComponentAdapter() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Handled types are 0, 3, 8, 9, 10 and 11; each inflates with attachToRoot false so
        // RecyclerView attaches the view itself.
        return when (viewType) {
            0 -> {
                val rootView =
                    inflater.inflate(
                        R.layout.shake_sdk_component_text,
                        parent,
                        false
                    )

                TextItemViewHolder(rootView)
            }

            3 -> {
                val rootView =
                    inflater.inflate(
                        R.layout.shake_sdk_component_logo,
                        parent,
                        false
                    )

                LogoViewHolder(rootView)
            }

            8 -> {
                val rootView =
                    inflater.inflate(
                        R.layout.shake_sdk_component_ticket_item,
                        parent,
                        false
                    )

                TicketViewHolder(rootView)
            }

            9 -> {
                val rootView =
                    inflater.inflate(
                        R.layout.shake_sdk_component_panel,
                        parent,
                        false
                    )

                PanelViewHolder(rootView)
            }

            10 -> {
                val rootView =
                    inflater.inflate(
                        R.layout.shake_sdk_component_pending_item,
                        parent,
                        false
                    )

                PendingItemViewHolder(rootView)
            }

            11 -> {
                val rootView =
                    inflater.inflate(
                        R.layout.shake_sdk_component_heading,
                        parent,
                        false
                    )

                HeadingViewHolder(rootView)
            }

            else -> {
                // Any other type throws here, so a new component type needs a branch both in this
                // when and in bindComponent.
                throw RuntimeException("Component not found")
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        bindComponent(holder, position)
    }

    fun bindComponent(holder: BaseViewHolder, position: Int) {
        // Switches on the holder's own view type, which is the type it was created for, so the
        // holder cast matches its branch; the item cast throws ClassCastException if the item at
        // this position is not of the listed class.
        when (holder.itemViewType) {
            0 -> {
                val textHolder = holder as TextItemViewHolder
                textHolder.component = getItem(position) as BadgeItem
                textHolder.bind()
            }

            3 -> {
                val logoHolder = holder as LogoViewHolder
                logoHolder.component = getItem(position) as LogoComponent
                logoHolder.bind()
            }

            8 -> {
                val ticketHolder = holder as TicketViewHolder
                ticketHolder.component = getItem(position) as TicketItem
                ticketHolder.bind()
            }

            9 -> {
                val panelHolder = holder as PanelViewHolder
                panelHolder.component = getItem(position) as ListSectionItem
                panelHolder.bind()
            }

            10 -> {
                val pendingHolder = holder as PendingItemViewHolder
                // PendingItemViewHolder.bind reads its lateinit component, so it must be assigned
                // first or bind throws.
                pendingHolder.component = getItem(position) as PendingItemComponent
                pendingHolder.bind()
            }

            11 -> {
                val headingHolder = holder as HeadingViewHolder
                headingHolder.component = getItem(position) as TextLabelItem
                headingHolder.bind()
            }

            else -> Unit
        }
    }
}
