/*
 * Shows the home screen as a toolbar above a RecyclerView whose rows come from HomeViewModel's
 * screen state. On view creation the toolbar is built first, then the list, then the view model is
 * fetched and its LiveData streams are observed for the view's lifetime. Screen state goes to the
 * adapter. The other streams open screens through getHistoryNavigator() or open a web link. The
 * toolbar's navigation and close actions tell the host through notifyHostShown and
 * notifyHostHidden.
 */
package com.syvinor.shake.internal

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.syvinor.shake.R
import com.syvinor.shake.internal.ActivityCheck

internal class HomeFragment : BaseShakeFragment(R.layout.shake_sdk_home_fragment) {

    companion object
    /**
     * One adapter lives for the whole fragment and is attached to the RecyclerView each time the
     * view is created.
     */
    private val adapter = ComponentAdapter3()
    private var viewModel: HomeViewModel? = null
    private var titleBinder: TextFadeScrollListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar must be set up first, since setupRecyclerView only adds titleBinder as a
        // scroll listener if it is already set.
        setupToolbar()
        setupRecyclerView()

        // Scoping to requireActivity() lets fragments of the same activity share one
        // HomeViewModel, which outlives this fragment's view.
        viewModel = ViewModelProvider(
            requireActivity(),
            ComponentFactory.createChatPresenter(),
        )[HomeViewModel::class.java]

        viewModel?.screenState?.observe(viewLifecycleOwner, ::updateUi)

        // None of these handlers reads its value, so every emission, true or false, triggers the
        // navigation or link.
        viewModel?.ticketsRefreshed?.observe(viewLifecycleOwner, ::navigateToNewTicket)
        viewModel?.message?.observe(viewLifecycleOwner, ::navigateToChatScreen)
        viewModel?.homeRefreshed?.observe(viewLifecycleOwner, ::navigateToNewChatScreen)
        viewModel?.loading?.observe(viewLifecycleOwner, ::openShakeWebsite)
    }


    private fun navigateToNewTicket(ticketsRefreshed: Boolean) {
        getHistoryNavigator()?.showNewTicketScreen()
    }
    private fun navigateToChatScreen(ticketId: String) {
        getHistoryNavigator()?.showTicketChatScreen(ticketId)
    }
    private fun navigateToNewChatScreen(chatRefreshed: Boolean) {
        getHistoryNavigator()?.showChatScreen()
    }
    /**
     * Does nothing if the fragment is no longer attached to an activity.
     */
    private fun openShakeWebsite(loading: Boolean) {
        activity?.let {
            ActivityCheck.openUrl(it, it.getString(R.string.shake_sdk_logo_link))
        }
    }

    private fun setupToolbar() {
        // Each lookup uses a safe call, so a missing view or id quietly skips the rest of the
        // toolbar setup.
        val toolbarRoot = view
            ?.findViewById<FrameLayout>(R.id.shake_sdk_toolbar_root)
        val toolbar = toolbarRoot
            ?.findViewById<MaterialToolbar>(R.id.shake_sdk_toolbar)

        toolbar?.setNavigationOnClickListener { _ -> notifyHostShown() }
        toolbar?.menu
            ?.findItem(R.id.shake_sdk_action_close)
            ?.setOnMenuItemClickListener {
                notifyHostHidden()
                true
            }

        // Custom toolbar title
        val title = toolbarRoot
            ?.findViewById<TextView>(R.id.shake_sdk_toolbar_title)
        title?.text = context?.getString(R.string.shake_sdk_home_title)
        // Created even when title is null, so setupRecyclerView still adds a scroll listener.
        titleBinder = TextFadeScrollListener(title)
    }

    private fun updateUi(state: ChatState) {
        adapter.submitList(state.items)
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)

        // When the RecyclerView is not found, neither the layout manager nor the adapter is set.
        view?.findViewById<RecyclerView?>(R.id.shake_sdk_recycler_ui).apply {
            this?.layoutManager = layoutManager
            this?.adapter = this@HomeFragment.adapter

            // The listener lets scrolling of the list drive the toolbar title.
            titleBinder?.let { titleBinder -> this?.addOnScrollListener(titleBinder) }
        }
    }
}
