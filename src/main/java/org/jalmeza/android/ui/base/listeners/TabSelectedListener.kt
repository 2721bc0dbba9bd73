/*
 * Gives TabLayout's tab listener empty reselect and unselect callbacks, so implementers write only
 * onTabSelected.
 */
package org.jalmeza.android.ui.base.listeners

import com.google.android.material.tabs.TabLayout

interface TabSelectedListener : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab)

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabUnselected(tab: TabLayout.Tab) {}

}
