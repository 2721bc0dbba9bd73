package org.jalmeza.android.ui.base.adapters

import android.view.View

/**
 * Row basis for [RvAdapter], should be implemented by every type that is to be displayed by the
 * [RvAdapter]
 */
interface RvItem : Comparable<RvItem> {
  /**
   * Unique and stable ID used to distinguish this item from others.
   */
  val stableId: Long

  /**
   * Resource id for this item view
   */
  val itemViewRes: Int

  /**
   * Method used to populate [view] with this item's data
   */
  fun bind(view: View, clickListener: View.OnClickListener?)

  /**
   * Method to determine whether this item has the same contents as the [other].
   */
  fun areContentsTheSame(other: RvItem) = this == other

  /**
   * **Default**: All items compare as equal
   */
  override fun compareTo(other: RvItem) = 0
}
