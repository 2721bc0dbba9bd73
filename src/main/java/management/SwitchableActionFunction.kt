package management

import app.navigation.Navigator as g_2

class SwitchableActionFunction(
    private val navigator: g_2,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        // Every value of kind leads to the same navigator call.
        when (kind) {
            0 -> navigator.navigateUp()
            else -> navigator.navigateUp()
        }
    }
}
