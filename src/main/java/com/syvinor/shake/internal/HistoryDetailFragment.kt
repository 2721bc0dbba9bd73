/*
 * Shows a list of items passed in its arguments under a toolbar with share and close actions,
 * backed by a LogsViewModel that ComponentFactory.createListPresenter builds. The arguments carry
 * a serialized ArrayList<ItemInfo> and the string resource id used as the title. Three LiveData
 * streams drive the screen: items refill the adapter, logFile hands a file to the share helper,
 * and loggingEnabled shows or hides the toolbar badge.
 */
package com.syvinor.shake.internal

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.syvinor.shake.R
import java.io.File

/**
 * Fragment displaying the details of an activity history section.
 */
internal class HistoryDetailFragment : BaseShakeFragment(R.layout.shake_sdk_activity_history_detail_fragment) {

    private val adapter = ComponentAdapter()
    /**
     * Set by setupToolbar and attached to the list by setupRecyclerView, which skips it while it
     * is still null.
     */
    private var titleBar: TextFadeScrollListener? = null

    private var viewModel: LogsViewModel? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar must be set up first, because setupRecyclerView only attaches the title fade
        // listener that setupToolbar creates.
        setupToolbar()
        setupRecyclerView()

        // Both casts require the arguments: if the bundle or the list is missing, the cast throws
        // instead of yielding null.
        @Suppress("UNCHECKED_CAST")
        val initialItems =
            arguments?.getSerializable(KEY_DETAIL_FRAGMENT)
                    as ArrayList<ItemInfo>
        // getInt returns 0 when the key is absent, but a null bundle makes this cast throw.
        val titleId = arguments?.getInt(KEY_DETAIL_FRAGMENT_TITLE) as Int
        val factory = ComponentFactory.createListPresenter(titleId, initialItems)
        
        // The provider uses this fragment's own store, so an existing LogsViewModel is returned as
        // is and the factory is used only when none exists yet.
        val provider = ViewModelProvider(
            viewModelStore,
            factory,
            defaultViewModelCreationExtras
        )
        val vm = provider[LogsViewModel::class.java]
        viewModel = vm

        // The observers are tied to the view's lifecycle, so they stop when the view is destroyed
        // even if the fragment lives on.
        viewModel?.items?.observe(
            viewLifecycleOwner,
            Observer(::updateUI),
        )
        viewModel?.logFile?.observe(
            viewLifecycleOwner,
            Observer(::shareFile),
        )
        // A true value shows the toolbar badge and false removes it with GONE.
        viewModel?.loggingEnabled?.observe(
            viewLifecycleOwner,
            Observer(::showUnreadBadge),
        )
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)

        val recyclerView =
            view?.findViewById<RecyclerView>(
                R.id.shake_sdk_recycler_ui,
            )
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter

        titleBar?.let { recyclerView?.addOnScrollListener(it) }
    }

    private fun setupToolbar() {
        val toolbarRoot = view?.findViewById<FrameLayout>(R.id.shake_sdk_toolbar_root)
        val toolbar = toolbarRoot?.findViewById<MaterialToolbar>(R.id.shake_sdk_toolbar)
        toolbar?.menu?.clear()
        toolbar?.inflateMenu(R.menu.shake_sdk_menu_activity_history_detail)

        toolbar?.navigationIcon = context?.let { ContextCompat.getDrawable(it, R.drawable.shake_sdk_ic_back) }
        // Back navigation calls notifyHostShown, while the close action calls notifyHostHidden.
        toolbar?.setNavigationOnClickListener { notifyHostShown() }

        toolbar?.menu?.findItem(R.id.shake_sdk_action_share)
            ?.setOnMenuItemClickListener(::onShareMenuItem)
        toolbar?.menu?.findItem(R.id.shake_sdk_action_close)
            ?.setOnMenuItemClickListener(::onCloseMenuItem)

        val title = toolbarRoot?.findViewById<TextView>(R.id.shake_sdk_toolbar_title)
        // Uses the same title resource id that onViewCreated passes to the factory, falling back
        // to 0 when there are no arguments.
        title?.text = context?.getString(arguments?.getInt(KEY_DETAIL_FRAGMENT_TITLE) ?: 0)

        // Fades the title as the list scrolls, once setupRecyclerView has added it as a scroll
        // listener.
        titleBar = TextFadeScrollListener(title)
    }

    private fun onShareMenuItem(item: MenuItem): Boolean {
        // Nothing is shared here; the file arrives when logFile emits, and the observer passes it
        // to shareFile.
        viewModel?.exportLogs()
        // Returning true marks the click as handled.
        return true
    }

    private fun onCloseMenuItem(item: MenuItem): Boolean {
        notifyHostHidden()
        return true
    }

    private fun showUnreadBadge(isVisible: Boolean) {
        val toolbarRoot = view?.findViewById<FrameLayout>(R.id.shake_sdk_toolbar_root)
        val badgeView = toolbarRoot?.findViewById<ImageView>(R.id.shake_sdk_toolbar_badge)
        badgeView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun updateUI(state: ChatState) {
        adapter.submitList(state.items)
    }

    private fun shareFile(file: File) {
        context?.let {
            // Skipped when the fragment has no context, such as after it has been detached.
            FileSharer.shareFile(it, file)
        }
    }

    companion object {
        internal const val KEY_DETAIL_FRAGMENT = "detailFragment"
        internal const val KEY_DETAIL_FRAGMENT_TITLE = "detailFragmentTitle"
    }
}
