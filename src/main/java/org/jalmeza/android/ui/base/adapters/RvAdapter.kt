package org.jalmeza.android.ui.base.adapters

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import org.jalmeza.android.ui.base.extensions.inflate

/**
 * Base [RecyclerView.Adapter] to use for lists where changes are applied by replacing
 * its underlying [list][RvAdapter.list].
 */
class RvAdapter(internal val onClickListener: View.OnClickListener?) :
  RecyclerView.Adapter<RvAdapter.Vh>() {

  var list: List<RvItem> = emptyList()
    private set

  init {
    // Required because getItemId returns each item's stableId, or the layout resource for the
    // single placeholder row.
    setHasStableIds(true)
  }

  /**
   * View to show when this adapter has no [RvItem]s to show
   */
  var emptyView: EmptyView = EmptyView(0) {}
    set(value) {
      field = value
      // The empty view is shown only while the list is empty, so a change otherwise needs no
      // refresh.
      if (list.isEmpty()) {
        notifyDataSetChanged()
      }
    }

  /**
   * Replace the current [list] with the [updatedList]
   */
  fun updateList(updatedList: List<RvItem>) {
    list = updatedList
    notifyDataSetChanged()
  }

  /**
   * Adds the passed item to the underlying list of items
   *
   * @param item The item to add to the adapter
   * @param position The position at which to add a new item. When no position is specified, an
   * item will be added at the proper spot based on its [comparable implementation][Comparable]
   */
  fun addItem(item: RvItem, position: Int = -1) {
    // An item whose stableId is already present replaces the existing entry instead of being added
    // twice.
    indexOf(item).also {
      if (it != -1) {
        updateItem(item, it)
        return
      }
    }
    val wasPlaceholder = isPlaceholder()
    list = list.toMutableList().apply {
      if (position >= 0) {
        add(position, item)
      } else {
        add(item)
        // The sort is stable, so under the default compareTo, where all items compare equal, the
        // new item stays last.
        sort()
      }
    }
    // After sorting, the inserted position is looked up again with equals.
    if (wasPlaceholder) notifyDataSetChanged()
    else if (position >= 0) notifyItemInserted(position) else notifyItemInserted(list.indexOf(item))
  }

  /**
   * Replaces the UI representation of the passed-in item
   */
  fun updateItem(item: RvItem) {
    updateItem(item, indexOf(item))
  }

  /**
   * Removes the first instance found of the passed-in item
   */
  fun removeItem(item: RvItem) {
    removeItem(indexOf(item))
  }

  /**
   * Gets the index of the passed item in the underlying [list]. Utilizes the [RvItem.stableId] to
   * distinguish items. If no item is found, -1 is returned
   */
  fun indexOf(item: RvItem) = list.indexOfFirst { it.stableId == item.stableId }

  private fun updateItem(item: RvItem, index: Int) {
    // Items that are not in the list are ignored.
    if (index == -1) return
    list = list.toMutableList().apply { set(index, item) }
    notifyItemChanged(index)
  }

  /**
   * Remove the item at the position specified
   */
  private fun removeItem(position: Int) {
    if (position in 0..list.size) {
      list = list.toMutableList().apply { removeAt(position) }
      if (isPlaceholder()) notifyDataSetChanged() else notifyItemRemoved(position)
    }
  }

  /**
   * When viewRes is 0, an empty list shows no rows at all.
   */
  private fun isPlaceholder() = list.isEmpty() && emptyView.viewRes != 0

  override fun getItemId(position: Int) =
    if (isPlaceholder()) emptyView.viewRes.toLong() else list[position].stableId

  override fun getItemViewType(position: Int) =
    if (isPlaceholder()) emptyView.viewRes else list[position].itemViewRes

  // A view type of 0 means there is no layout to inflate
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Vh(
    if (viewType == 0) View(parent.context) else parent.inflate(viewType, false)
  )

  override fun onBindViewHolder(holder: Vh, pos: Int) {
    when {
      isPlaceholder() -> emptyView.binding(holder.itemView)
      else -> list.getOrNull(pos)?.bind(holder.itemView, onClickListener)
    }
  }

  /**
   * The placeholder counts as exactly one row.
   */
  override fun getItemCount() = if (isPlaceholder()) 1 else list.size

  class Vh(v: View) : RecyclerView.ViewHolder(v)

  data class EmptyView(@LayoutRes val viewRes: Int, val binding: View.() -> Unit)
}
