/*
 * Actions a prompt can request: open a URL, or ask for notification permission.
 */
package app.iam.ui

sealed interface IamAction {
    data class OpenUrl(val url: String) : IamAction
    data object PromptNotifications : IamAction
}
