package app.paywall2

class EmptyStateHandler : (Any?) -> Unit
{
    override fun invoke(p1: Any?) {
        // accepts the new state and ignores it
        p1 as androidx.compose.runtime.State<*>
    }
}
