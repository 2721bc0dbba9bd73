/*
 * Maps view types 1, 5 and 11 to the input, validation and heading holders and their layouts.
 * bindComponent then casts the item at the position to TextFieldItem, CountItem or TextLabelItem
 * respectively. The view type of every position must be one of these three, and each item's class
 * must match its type, or creation throws or the cast fails.
 */
package com.syvinor.shake.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvinor.shake.R

internal class ComponentAdapter : BaseComponentAdapter() {

    /**
     * Views are inflated with attachToRoot false, since RecyclerView attaches them itself. Any
     * other viewType throws RuntimeException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 ->
                InputViewHolder(
                    inflater.inflate(
                        R.layout.shake_sdk_component_input,
                        parent,
                        false
                    )
                )

            5 ->
                ValidationViewHolder(
                    inflater.inflate(
                        R.layout.shake_sdk_component_input_validation,
                        parent,
                        false
                    )
                )

            11 ->
                HeadingViewHolder(
                    inflater.inflate(
                        R.layout.shake_sdk_component_heading,
                        parent,
                        false
                    )
                )

            else -> throw RuntimeException("Component not found")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        bindComponent(holder, position)
    }

    /**
     * The component is assigned before bind because bind reads it. A holder whose type is not 1, 5
     * or 11 is left unbound without error.
     */
    fun bindComponent(holder: BaseViewHolder, position: Int) {
        when (holder.getItemViewType()) {
            1 -> {
                val inputViewHolder = holder as InputViewHolder
                // A ClassCastException is thrown here if the item at this position is not a
                // TextFieldItem.
                inputViewHolder.component = getItem(position) as TextFieldItem
                inputViewHolder.bind()
            }

            5 -> {
                val validationViewHolder = holder as ValidationViewHolder
                validationViewHolder.component = getItem(position) as CountItem
                validationViewHolder.bind()
            }

            11 -> {
                val headingViewHolder = holder as HeadingViewHolder
                headingViewHolder.component = getItem(position) as TextLabelItem
                headingViewHolder.bind()
            }
        }
    }
}
