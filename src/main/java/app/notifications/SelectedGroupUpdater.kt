package app.notifications

/**
 * Records which group's change failed, so the UI can point at it; an existing value is never
 * overwritten.
 */
internal fun NotificationSettingsViewModel.SelectedGroupUpdater(state0: LoadingState<*>) {
    val state = failedGroupSlug
    val loadState = state0
    // On failure, remember the group of the latest pending change unless one is already set.
    if (loadState is LoadingState.Failed && state.value == null) {
        state.value = changeQueue.pending.latest()?.groupSlug
    }
}
