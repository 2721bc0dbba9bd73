package com.syvinor.shake.internal

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.syvinor.shake.R
import com.syvinor.shake.internal.domain.models.ShakeReport
import java.io.File

internal class ShakeHistoryFragment : BaseShakeFragment(R.layout.shake_sdk_activity_history_fragment) {
    private val adapter = ComponentAdapter2()

    private var viewModel: HistoryViewModel? = null
    private var reportViewModel: NewTicketViewModel? = null

    private var modelStore: ViewModelStore? = ServiceContainer.viewModelStore
    private var titleDecoration: TextFadeScrollListener? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar must be set up before the list because setupRecyclerView attaches
        // titleDecoration, which setupToolbar creates; swapping the two calls leaves the title
        // fade unattached.
        setupToolbar()
        setupRecyclerView()

        // The report view model lives in the registry's store, not this fragment's, so a report
        // started elsewhere is read back here; with no store it stays null and a blank ShakeReport
        // is used.
        reportViewModel =
            modelStore?.let {
                ViewModelProvider(
                    it,
                    ComponentFactory.createFormPresenter(ShakeReport()),
                ).get(NewTicketViewModel::class)
            }
        val report = reportViewModel?.getReport() ?: ShakeReport()
        val historyFactory = ComponentFactory.createAttachmentUploader(report)
        // The history view model is scoped to this fragment's own store, so it is rebuilt whenever
        // the fragment is, unlike the report view model.
        val provider =
            ViewModelProvider(
                viewModelStore,
                historyFactory,
                defaultViewModelCreationExtras,
            )
        val historyClass = HistoryViewModel::class
        // the view model is stored under the default provider key
        val className =
            historyClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key matches the one ViewModelProvider uses for a plain get(), so this fragment and
        // any other caller that asks for HistoryViewModel the default way share one instance in
        // this store.
        viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", historyClass)

        viewModel?.uiState?.observe(viewLifecycleOwner, ::updateUI)

        // Every navigation stream lands in the same handler, which forwards a destination id and
        // its argument list to the host.
        viewModel?.navigateFirst?.observe(viewLifecycleOwner, ::navigateDetailScreen)
        viewModel?.navigateSecond?.observe(viewLifecycleOwner, ::navigateDetailScreen)
        viewModel?.navigateThird?.observe(viewLifecycleOwner, ::navigateDetailScreen)
        viewModel?.navigateFourth?.observe(viewLifecycleOwner, ::navigateDetailScreen)
        viewModel?.navigateFifth?.observe(viewLifecycleOwner, ::navigateDetailScreen)
        viewModel?.navigateSixth?.observe(viewLifecycleOwner, ::navigateDetailScreen)
        viewModel?.navigateSeventh?.observe(viewLifecycleOwner, ::navigateDetailScreen)
        viewModel?.shareFileEvent?.observe(viewLifecycleOwner, ::shareFile)
        viewModel?.unreadBadge?.observe(viewLifecycleOwner, ::showUnreadBadge)
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        view
            ?.findViewById<RecyclerView>(R.id.shake_sdk_recycler_ui)
            ?.apply {
                this.layoutManager = layoutManager
                adapter = this@ShakeHistoryFragment.adapter
                isNestedScrollingEnabled = false
                setHasFixedSize(true)
            }?.also { rv -> titleDecoration?.let { rv.addOnScrollListener(it) } }
    }

    private fun setupToolbar() {
        val toolbarRoot = view?.findViewById<FrameLayout>(R.id.shake_sdk_toolbar_root)

        // set menu
        val toolbar = toolbarRoot?.findViewById<MaterialToolbar>(R.id.shake_sdk_toolbar)
        // Clearing first keeps the menu from gaining duplicate items when the view is created
        // again on the same toolbar.
        toolbar?.menu?.clear()
        toolbar?.inflateMenu(R.menu.shake_sdk_menu_activity_history)
        toolbar?.setNavigationIcon(context?.let { ContextCompat.getDrawable(it, R.drawable.shake_sdk_ic_back) })
        toolbar?.setNavigationOnClickListener {
            notifyHostShown()
        }
        toolbar
            ?.menu
            ?.findItem(R.id.shake_sdk_action_filter)
            ?.setOnMenuItemClickListener {
                showFilterDialog()
                true
            }
        toolbar
            ?.menu
            ?.findItem(R.id.shake_sdk_action_share)
            ?.setOnMenuItemClickListener {
                viewModel?.shareReport()
                true
            }
        toolbar
            ?.menu
            ?.findItem(R.id.shake_sdk_action_close)
            ?.setOnMenuItemClickListener {
                notifyHostHidden()
                true
            }

        // title
        val titleView = toolbarRoot?.findViewById<TextView>(R.id.shake_sdk_toolbar_title)
        titleView?.text = context?.getString(R.string.shake_sdk_activity_history_screen_title)

        titleDecoration = TextFadeScrollListener(titleView)
    }

    private fun showFilterDialog() {
        viewModel?.getFilterOptions()?.let { filterItems ->
            BottomSheetListDialog(R.string.shake_sdk_activity_history_dialog_filter_title, filterItems)
                .apply {
                    onItemSelected = { item, checked ->
                        viewModel?.updateFilter(item.id, checked)
                    }
                    // A null context is passed through when the fragment is detached; the dialog
                    // is built from whatever createBottomSheet does with it.
                    createDialog(this@ShakeHistoryFragment.context).show()
                }
        }
    }

    private fun updateUI(uiState: ChatState) {
        // The adapter diffs the new list against the old one, so only changed rows are redrawn.
        adapter.submitList(uiState.items)
    }

    private fun navigateDetailScreen(navigatePayload: Pair<Int, ArrayList<*>>) {
        getHistoryNavigator()?.showActivityHistoryDetail(navigatePayload.first, navigatePayload.second)
    }

    private fun shareFile(file: File) {
        context?.let { FileSharer.shareFile(it, file) }
    }

    private fun showUnreadBadge(show: Boolean) {
        val toolbarRoot = view?.findViewById<FrameLayout>(R.id.shake_sdk_toolbar_root)
        val badge = toolbarRoot?.findViewById<ImageView>(R.id.shake_sdk_toolbar_badge)
        // GONE rather than INVISIBLE so the hidden badge takes no space in the toolbar.
        if (show) badge?.visibility = View.VISIBLE else badge?.visibility = View.GONE
    }
}
