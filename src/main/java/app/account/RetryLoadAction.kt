package app.account

/**
 * Click action that retries loading the account data of [receiver].
 */
internal class RetryLoadAction(
    private val receiver: AccountSettingsViewModel,
) : () -> Unit {
    /**
     * Retry calls the same reload as ReloadAction; the behaviour is identical.
     */
    override fun invoke() {
        receiver.loader.reload()
    }
}
