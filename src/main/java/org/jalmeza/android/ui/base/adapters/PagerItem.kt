/*
 * Describes a pager page: layout to inflate, id for matching, binding.
 */
package org.jalmeza.android.ui.base.adapters

import android.view.View

interface PagerItem {
  val itemId: Int
  val itemViewRes: Int

  fun bind(view: View, clickListener: View.OnClickListener?)
}
