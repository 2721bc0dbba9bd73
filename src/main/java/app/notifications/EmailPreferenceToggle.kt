package app.notifications

import app.learn.model.NotificationType

// Function reference that forwards an email preference toggle to the bound view model.
class EmailPreferenceToggle(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : kotlin.jvm.internal.k_2(arity, receiver, owner, name, signature, flags), (NotificationSettingsViewModel.EmailPreference, Boolean) -> Unit {
    /**
     * Each toggle is sent as an email-type change, keyed by the preference id.
     */
    override fun invoke(p1: NotificationSettingsViewModel.EmailPreference, p2: Boolean) {
        // The receiver is always the bound view model, so this cast relies on how the reference
        // was built.
        val viewModel = receiver as NotificationSettingsViewModel
        viewModel.events.b(NotificationSettingsViewModel.EmailPreferenceChanged(p1.id, NotificationType.EMAIL, p2))
    }
}
