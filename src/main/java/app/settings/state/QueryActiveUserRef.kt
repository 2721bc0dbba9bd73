/*
 * Wraps a fetch of the account info in a LoadingState flow and exposes its activeUser field.
 */
package app.settings.state

import app.graphql.queries.ActiveUserQueryActiveUser
import loading.LoadingState

class QueryActiveUserRef(private val receiver: AccountManager) : () -> LoadingUiData<ActiveUserQueryActiveUser> {

    override fun invoke(): LoadingUiData<ActiveUserQueryActiveUser> = LoadingState.flowOf {
        receiver.userApi
            .fetchAccountInfo()
            .getOrNull()
            ?.let { it as ActiveUserQueryActiveUser }
            ?.activeUser
    }
}
