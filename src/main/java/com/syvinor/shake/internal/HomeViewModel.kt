/*
 * Assembles the home screen as a list of items and publishes it through screenState. Three
 * coroutines in viewModelScope collect the user, ticket and home-action flows. Each emission
 * stores the latest value in a field and rebuilds the whole list, so the screen always combines
 * the newest value of each source. Press callbacks handed to the items write to the MutableState
 * fields; submit and chat presses first run refresher, then raise a flag on the main thread.
 */
package com.syvinor.shake.internal

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syvinor.shake.R
import com.syvinor.shake.actions.ShakeHomeAction
import com.syvinor.shake.actions.ShakeHomeChatAction
import com.syvinor.shake.actions.ShakeHomeSubmitAction
import com.syvinor.shake.internal.domain.models.Ticket
import com.syvinor.shake.internal.domain.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class HomeViewModel(application: Application,
                             private val homeActionMapper: TicketMapper?,
                             private val ticketItemMapper: TicketItemMapper?,
                             private val screenJob: FetchTicketsUseCase?,
                             private val ticketsSource: TicketFlowUseCase?,
                             private val homeActionsSource: HomeActionsRepository?,
                             private val userSource: ObserveUserUseCase?,
                             private val refresher: ReportGenerationTask?) : AndroidViewModel(application) {

    /**
     * Stays null until the user flow emits, and while it is null or has an empty id the chat
     * action is left out of the panel.
     */
    private var user: User? = null

    private val _screenState = MutableLiveData<ChatState>()
    val screenState: MutableLiveData<ChatState>
        get() = _screenState

    private val _messageText: MutableState<String> = MutableState()
    val message: MutableState<String>
        get() = _messageText

    private val _homeRefreshed: MutableState<Boolean> = MutableState()
    val homeRefreshed: MutableState<Boolean>
        get() = _homeRefreshed

    private val _ticketsRefreshed: MutableState<Boolean> = MutableState()
    val ticketsRefreshed: MutableState<Boolean>
        get() = _ticketsRefreshed

    private val _loading: MutableState<Boolean> = MutableState()
    val loading: MutableState<Boolean>
        get() = _loading

    /**
     * Both lists start empty, so the screen built from init shows no mapped tickets or home
     * actions.
     */
    private var tickets: List<Ticket> = mutableListOf()
    private var homeActions: List<Ticket> = mutableListOf()

    init {
        // Building before the observers start gives screenState a value before any flow emits;
        // each later emission replaces it with a fresh ChatState.
        buildScreen()
        observeUser()
        observeTickets()
        observeHomeActions()
    }

    private fun buildHomeActions(): List<PanelItem> {
        val items = mutableListOf<PanelItem>()
        // Configured actions keep their configured order, and a null action list gives an empty
        // panel. Submit and chat actions are wired to this view model's handlers, while any other
        // action keeps its own handler.
        SettingsStore
            .getGlobalConfiguration()
            .homeActions
            ?.forEach { action: ShakeHomeAction ->
                when (action) {
                    is ShakeHomeSubmitAction ->
                        items.add(PanelItem(action.iconValue, action.icon,
                            action.titleValue, action.title,
                            action.subtitleValue, action.subtitle, onPressed = ::onSubmitTicketPressed))
                    // Chat is offered only to an identified user
                    is ShakeHomeChatAction ->
                        if (!user?.userId.isNullOrEmpty()) {
                            items.add(PanelItem(action.iconValue, action.icon,
                                action.titleValue, action.title,
                                action.subtitleValue, action.subtitle, onPressed = ::onStartChatPressed))
                        }
                    else ->
                        items.add(PanelItem(action.iconValue, action.icon,
                            action.titleValue, action.title,
                            action.subtitleValue, action.subtitle, onPressed = action.handler))
                }
            }
        return items
    }

    // Rebuilds the whole home screen from the current user, tickets and home actions
    private fun buildScreen() {
        val screen = ChatState()
        val subtitleRes: Int? = SettingsStore.getGlobalConfiguration().homeSubtitle
        val subtitleValue: String? = SettingsStore.getGlobalConfiguration().homeSubtitleValue
        // Either mapper may be null, and a null mapper leaves its group out, so with both null the
        // screen holds exactly four items.
        val actionItems = homeActionMapper?.mapTickets(homeActions)
        val ticketItems = ticketItemMapper?.mapToItems(tickets, ::onTicketPressed)

        // Items go in a fixed order: title, subtitle badge, action panel, mapped home actions,
        // tickets and the logo last.
        screen.items.add(TextLabelItem(R.string.shake_sdk_home_title))
        screen.items.add(BadgeItem(subtitleRes, subtitleValue))
        screen.items.add(ListSectionItem(buildHomeActions()))
        if (actionItems != null) {
            screen.items.addAll(actionItems)
        }
        if (ticketItems != null) {
            screen.items.addAll(ticketItems)
        }
        screen.items.add(LogoComponent(R.string.shake_sdk_logo_text, R.drawable.shake_sdk_ic_logo_small, ::onLogoPressed))

        // setValue needs the main thread; the collectors run in viewModelScope, whose dispatcher
        // is the main one.
        _screenState.setValue(screen)
    }

    private fun observeUser() {
        viewModelScope.launch {
            // If userSource or its flow is null, nothing is collected and user stays null.
            userSource?.invoke()?.collect { u: User? ->
                user = u
                buildScreen()
            }
        }
    }

    private fun observeTickets() {
        viewModelScope.launch {
            ticketsSource?.observeTickets(Unit)?.collect { ticketFlow: Iterable<Ticket> ->
                tickets = ticketFlow.toList()
                buildScreen()
            }
        }
    }

    private fun observeHomeActions() {
        viewModelScope.launch {
            homeActionsSource?.invoke()?.collect { actions: List<Ticket> ->
                homeActions = actions
                buildScreen()
                // start runs after every home-actions emission, each time after the rebuild.
                screenJob?.start(null)
            }
        }
    }

    private fun onLogoPressed() {
        // Nothing in this class sets loading back to false.
        _loading.setValue(true)
    }

    private fun onStartChatPressed() {
        viewModelScope.launch {
            // With a null refresher this call is skipped, and the flag is still raised.
            refresher?.execute(Unit)

            withContext(Dispatchers.Main) {
                _homeRefreshed.setValue(true)
            }
        }
    }

    private fun onSubmitTicketPressed() {
        viewModelScope.launch {
            refresher?.execute(Unit)

            withContext(Dispatchers.Main) {
                _ticketsRefreshed.setValue(true)
            }
        }
    }

    private fun onTicketPressed(value: String) {
        // The string comes from ticketItemMapper for the pressed ticket and is published
        // unchanged.
        _messageText.setValue(value)
    }
}
