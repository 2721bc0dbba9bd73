package app.endstate2

import kotlinx.coroutines.CoroutineScope

// Effect body that runs the end-state action once when launched.
internal class EndstateActionLambda(val onAction: () -> Unit) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused; onAction runs directly and never suspends.
     */
    override suspend fun invoke(scope: CoroutineScope) = onAction()
}
