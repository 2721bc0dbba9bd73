package app.lesson

import app.navigation.Navigator

/** Leaves the post-checkout screen for the screen the user was on before it. */
internal fun Navigator.navigateToLastScreen() {
    navigateUp()
}
