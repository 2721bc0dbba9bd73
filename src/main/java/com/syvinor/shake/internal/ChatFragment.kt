package com.syvinor.shake.internal

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.syvinor.shake.R
import com.syvinor.shake.internal.domain.models.ShakeReport

/**
 * The new chat (ShakeActivity.showChatScreen, screen 99): the first message goes out with the report collected when it
 * opened (ChatViewModel, through ComponentFactory.createReportPresenter and SendReportAndFetchTicket), and the chat of
 * the ticket it makes then takes this screen's place (ShakeActivity.showTicketChatScreen pops "w4").
 */
internal class ChatFragment : BaseShakeFragment(R.layout.shake_sdk_chat_screen_fragment) {

    private val adapter = ChatAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val report = ServiceContainer.invocationData?.report ?: ShakeReport()
        val viewModel = ViewModelProvider(this, ComponentFactory.createReportPresenter(report))[ChatViewModel::class.java]
        viewModel.messages.observe(viewLifecycleOwner) { adapter.submitList(it.items) }
        viewModel.sentMessage.observe(viewLifecycleOwner) { getHistoryNavigator()?.showTicketChatScreen(it) }

        val toolbar = ViewCompat.requireViewById<MaterialToolbar>(view, R.id.shake_sdk_toolbar)
        toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.shake_sdk_ic_back)
        toolbar.setNavigationOnClickListener { notifyHostShown() }
        toolbar.menu.findItem(R.id.shake_sdk_action_close)?.setOnMenuItemClickListener {
            notifyHostHidden()
            true
        }

        val list = ViewCompat.requireViewById<RecyclerView>(view, R.id.shake_sdk_chat_screen_recyclerview)
        list.layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        list.adapter = adapter

        val input = ViewCompat.requireViewById<EditText>(view, R.id.shake_sdk_send_message_input)
        val send = ViewCompat.requireViewById<ImageButton>(view, R.id.shake_sdk_send_message_button)
        send.setSafeClickListener {
            viewModel.sendMessage(input.text.toString())
            input.setText("")
        }
        // As the ticket's chat on this layout (ChatScreenFragment.enableSendButton, ChatTicketViewModel.setDraftMessage):
        // a blank message can't be sent, the button then at 30% opacity.
        input.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                send.isEnabled = s.isNotBlank()
                send.alpha = if (send.isEnabled) 1f else 0.3f
            }
        })
        input.setText("")
    }
}
