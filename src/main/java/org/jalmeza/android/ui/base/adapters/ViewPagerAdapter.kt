/*
 * Shows PagerItems as pages: each is inflated from its layout, bound with the shared click
 * listener and tagged with its itemId, letting getItemPosition find it after items changes.
 */
package org.jalmeza.android.ui.base.adapters

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import org.jalmeza.android.ui.base.extensions.inflate

class ViewPagerAdapter<T : PagerItem>(
    private val clickListener: View.OnClickListener
) : PagerAdapter() {

  var items = emptyList<T>()
    set(value) {
      // Equal lists skip notifyDataSetChanged, so the pager does not re-check every page.
      if (field == value) return
      field = value
      notifyDataSetChanged()
    }

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val item = items[position]
    return container.inflate(
        layout = item.itemViewRes,
        attachToRoot = true) {
      this@ViewPagerAdapter.bindItem(item, this)
      tag = item.itemId
    }
  }


  fun bindItem(item: T, view: View) = item.bind(view, clickListener)

  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) =
      container.removeView(obj as View)

  override fun getCount() = items.size

  override fun isViewFromObject(view: View, obj: Any) = view === obj

  override fun getItemPosition(obj: Any): Int {
    // Matches by the itemId tag, so a page whose id left the list returns POSITION_NONE and gets
    // destroyed.
    val primaryKey = (obj as View).let { view -> items.indexOfFirst { it.itemId == view.tag } }
    return if (primaryKey == -1) {
      PagerAdapter.POSITION_NONE
    } else {
      primaryKey
    }
  }
}
