package app.route

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

/** The route the view model chose to start on, used until the back stack resolves one. */
class RouteInfo(val start: DirectionDestinationSpec) : ResolvedRoute(start, null)
