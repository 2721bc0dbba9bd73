package app.navigation.graphs

import org.jalmeza.android.ui.navigation.navgraphs.MainNavGraph

/** The app's navigation graphs: the main one, which MainNavHostContent hosts. */
object NavGraphs {
    val main: MainNavGraph = MainNavGraph
}
