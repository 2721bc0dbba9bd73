package management

import app.navigation.Navigator as g_2

class ReferenceActionFunction(
    private val navigator: g_2
) : () -> Unit {

    /**
     * Forwards the call to the navigator with no arguments and holds no other state.
     */
    override fun invoke() {
        navigator.navigateUp()
    }
}
