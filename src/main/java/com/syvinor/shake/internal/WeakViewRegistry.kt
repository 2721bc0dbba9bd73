/*
 * Tracks views through WeakReferences, rejecting duplicates by identity, and the views property
 * returns a fresh list of those not yet collected.
 */
package com.syvinor.shake.internal

import android.view.View
import java.lang.ref.WeakReference

/**
 * Class that serves as a manager for weak views
 */
internal class WeakViewRegistry {

    private val weakViews = ArrayList<WeakReference<View>>()

    val views: List<View>
        get() {
            val views = ArrayList<View>()
            for (view in weakViews) {
                val resolvedView = view.get()
                if (resolvedView != null) {
                    views += resolvedView
                }
            }
            return views
        }

    /**
     * Goes through containsView, so adding the same view twice keeps one reference; each check
     * scans the whole list.
     */
    fun addViews(vararg views: View) {
        for (view in views) {
            if (!containsView(view)) {
                weakViews += WeakReference(view)
            }
        }
    }

    fun containsView(view: View): Boolean {
        for (targetViewRef in weakViews) {
            if (targetViewRef.get() === view) {
                return true
            }
        }

        return false
    }

    fun removeViews(vararg views: View) {
        views.forEach { view ->
            val iterator = weakViews.listIterator()
            while (iterator.hasNext()) {
                // Compares by identity; references whose view was already collected never match
                // and stay listed until clear.
                if (iterator.next().get() === view) {
                    iterator.remove()
                }
            }
        }
    }

    fun clear() {
        weakViews.clear()
    }
}
