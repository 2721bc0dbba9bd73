package app.navigation

import com.ramcosta.composedestinations.scope.DestinationScopeWithNoDependencies

/**
 * The app's [Navigator] over the destination's NavController, as the destinations hand it to
 * their screens.
 */
internal val DestinationScopeWithNoDependencies<*>.navigator: Navigator
    get() = NavigatorImpl(navController)
