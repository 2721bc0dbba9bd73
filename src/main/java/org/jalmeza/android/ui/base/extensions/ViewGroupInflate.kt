package org.jalmeza.android.ui.base.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Inflates [layout] with this group as its parent, runs [init] on the inflated view and returns
 * that view; with [attachToRoot] the view is added to this group after [init].
 */
fun ViewGroup.inflate(@LayoutRes layout: Int, attachToRoot: Boolean = false, init: View.() -> Unit = {}): View {
  val view = LayoutInflater.from(context).inflate(layout, this, false)
  view.init()
  if (attachToRoot) addView(view)
  return view
}
