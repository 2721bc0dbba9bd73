package app.account

/**
 * Click action that reloads the account data of [receiver].
 */
internal class ReloadAction(
    private val receiver: AccountSettingsViewModel,
) : () -> Unit {
    /**
     * Reloads through the receiver's loader; each click starts a reload.
     */
    override fun invoke() {
        receiver.loader.reload()
    }
}
