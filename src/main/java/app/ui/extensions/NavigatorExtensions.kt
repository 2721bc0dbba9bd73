package app.ui.extensions

import app.navigation.Navigator
import com.ramcosta.composedestinations.spec.Direction

/** Written from its callers (MiveRoScreen's HandleNux): navigates with no options. */
fun Navigator.navigate(direction: Direction) = navigate(direction, null)
