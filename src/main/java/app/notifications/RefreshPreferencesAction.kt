package app.notifications

// Function reference that triggers a refresh of the bound view model's preferences.
class RefreshPreferencesAction(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : kotlin.jvm.internal.k_2(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        // The receiver is cast to the view model the reference was bound to.
        val viewModel = receiver as NotificationSettingsViewModel
        viewModel.preferences.refresher.a()
    }
}
