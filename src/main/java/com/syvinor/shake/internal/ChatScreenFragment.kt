/*
 * Shows one ticket's chat. A view model created for the ticketId argument feeds LiveData, which
 * the fragment renders into a message list, a toolbar title, a toolbar badge and the send button's
 * enabled state. Typing flows the other way: each text change is pushed to the view model as a
 * draft, and a send click asks it to send and then clears the input. The view model's timer runs
 * only between onResume and onPause. All views are looked up from the fragment's view, so the
 * setup and render methods do nothing once that view is gone.
 */
package com.syvinor.shake.internal

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.syvinor.shake.R
import com.syvinor.shake.internal.domain.models.Ticket

internal class ChatScreenFragment :
    BaseShakeFragment(R.layout.shake_sdk_chat_screen_fragment) {

    /**
     * Nullable because it is only created in onViewCreated; calls made before that are skipped by
     * the safe calls.
     */
    private var viewModel: ChatTicketViewModel? = null
    private val adapter = ChatAdapter()

    /**
     * Stops the view model's timer while the fragment is not in the foreground. onResume restarts
     * it, and since onViewCreated runs before the first onResume, the model exists by then.
     */
    override fun onPause() {
        super.onPause()
        viewModel?.stopTimer()
    }

    override fun onResume() {
        super.onResume()
        viewModel?.startTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is scoped to this fragment, so the factory is only used when no
        // ChatTicketViewModel is stored yet. A missing ticketId argument becomes an empty string
        // rather than null.
        viewModel = ViewModelProvider(
            owner = this,
            factory = ComponentFactory
                .createTicketPresenter(arguments?.getString("ticketId") ?: ""),
        )[ChatTicketViewModel::class]

        // Observers are tied to the view lifecycle, so they stop delivering when the view is
        // destroyed and are added again for the next view.
        viewModel?.ticketLiveData?.observe(viewLifecycleOwner) { setupUi(it) }

        viewModel?.participantsLiveData
            ?.observe(viewLifecycleOwner) { setupTitle(it) }

        // The Boolean from messageText decides whether the send button is enabled.
        viewModel?.messageText?.observe(viewLifecycleOwner) { enableSendButton(it) }

        // The toolbar badge follows sendingState: visible while it is true, gone otherwise.
        viewModel?.sendingState?.observe(viewLifecycleOwner) {
            showUnreadBadge(it)
        }

        setupToolbar()
        setupRecyclerView()
        setupSendButton()
        setupInput()
    }

    private fun setupInput() {
        view?.findViewById<MaterialCardView?>(R.id.shake_sdk_input_message_bg)?.let {
            // Missing theme values fall back to 0, which gives a transparent card colour and no
            // corner radius or elevation.
            it.setCardBackgroundColor(themeLoader?.secondaryBackgroundColor ?: 0)
            it.radius = themeLoader?.borderRadius ?: 0f
            it.elevation = themeLoader?.elevation ?: 0f
        }

        val sendInput = view?.findViewById<EditText?>(R.id.shake_sdk_send_message_input)
        // Every keystroke, paste or setText call goes through this watcher, so the view model's
        // draft mirrors the field.
        sendInput?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                viewModel?.setDraftMessage(s.toString())
            }
        })
        // Set after the watcher is attached, so the empty text is also sent as the draft and the
        // view model starts from an empty message.
        sendInput?.setText("")
    }

    private fun setupRecyclerView() {
        // stackFromEnd keeps a short chat anchored to the bottom of the list while items stay in
        // top-to-bottom order.
        val layoutManager = LinearLayoutManager(context).apply {
            reverseLayout = false
            stackFromEnd = true
        }

        val recyclerView = view?.findViewById<RecyclerView?>(R.id.shake_sdk_chat_screen_recyclerview)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter

        // After any insertion this scrolls to the last position, itemCount - 1 (no position, -1, for the empty chat
        // first shown).
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
               recyclerView?.scrollToPosition(adapter.itemCount - 1)
            }
        })
    }

    private fun setupSendButton() {
        val sendButton = view?.findViewById<ImageButton?>(R.id.shake_sdk_send_message_button)
        val sendInput = view?.findViewById<EditText?>(R.id.shake_sdk_send_message_input)

        sendButton?.setColorFilter(themeLoader?.accentTextColor ?: 0, PorterDuff.Mode.SRC_IN)
        sendButton?.backgroundTintList = ColorStateList.valueOf(themeLoader?.accentColor ?: 0)
        // The input is cleared only after sendMessage is called. That clear goes through the text
        // watcher and resets the view model's draft to an empty string.
        sendButton?.setSafeClickListener {
            viewModel?.sendMessage()
            sendInput?.setText("")
        }
    }

    private fun setupToolbar() {
        val toolbarRoot = view?.findViewById<FrameLayout?>(R.id.shake_sdk_toolbar_root)
        val toolbar = toolbarRoot?.findViewById<MaterialToolbar?>(R.id.shake_sdk_toolbar)

        toolbar?.navigationIcon = context?.let {
            ContextCompat.getDrawable(it, R.drawable.shake_sdk_ic_back)
        }
        // The back arrow calls notifyHostShown, while the close menu item calls notifyHostHidden.
        toolbar?.setNavigationOnClickListener {
            notifyHostShown()
        }
        // Returning true marks the menu click as handled.
        toolbar?.menu?.findItem(R.id.shake_sdk_action_close)?.setOnMenuItemClickListener {
            notifyHostHidden()
            true
        }
    }

    /**
     * Filled from participantsLiveData; only the ticket's title is used.
     */
    private fun setupTitle(ticket: Ticket) {
        val toolbarRoot = view?.findViewById<FrameLayout?>(R.id.shake_sdk_toolbar_root)
        val title = toolbarRoot?.findViewById<TextView?>(R.id.shake_sdk_toolbar_title)

        title?.text = ticket.title
    }

    private fun showUnreadBadge(visible: Boolean) {
        val toolbarRoot = view?.findViewById<FrameLayout?>(R.id.shake_sdk_toolbar_root)
        val badge = toolbarRoot?.findViewById<ImageView?>(R.id.shake_sdk_toolbar_badge)

        if (visible) {
            badge?.visibility = View.VISIBLE
        } else {
            badge?.visibility = View.GONE
        }
    }

    /**
     * A disabled button is dimmed to 30% opacity as well as made unclickable; 1f restores full
     * opacity.
     */
    private fun enableSendButton(enabled: Boolean) {
        val sendButton = view?.findViewById<ImageButton?>(R.id.shake_sdk_send_message_button)

        if (enabled) {
            sendButton?.alpha = 1f
            sendButton?.isEnabled = true
        } else {
            sendButton?.alpha = 0.3f
            sendButton?.isEnabled = false
        }
    }

    /**
     * Hands the whole item list to the adapter; the scroll observer in setupRecyclerView reacts
     * when the adapter reports insertions.
     */
    private fun setupUi(chatState: ChatState) {
        adapter.submitList(chatState.items)
    }

    companion object
}
