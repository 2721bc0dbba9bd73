package app.route

import androidx.navigation.NavBackStackEntry
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/** The screen the app is on: its destination and the back stack entry that shows it (null before it is on the stack). */
open class ResolvedRoute(val destination: TypedDestinationSpec<*>, val entry: NavBackStackEntry?)
