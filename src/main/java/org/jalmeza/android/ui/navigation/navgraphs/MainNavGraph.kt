/*
 * Declares the app's main Compose Destinations nav graph as a singleton spec: its route name, the
 * destination it opens at, the fading transitions for screens that set none of their own, and the
 * screens the host may navigate to. The host reads these properties when it builds its NavHost, so
 * a destination left out of the list cannot be reached within this graph. Home is both the start
 * route and the default start direction, so the two have to change together.
 */
package org.jalmeza.android.ui.navigation.navgraphs

import app.navigation.destinations.AccountSettingsScreenDestination
import app.navigation.destinations.AgeSettingsScreenDestination
import app.navigation.destinations.CourseDirectoryBaseScreenDestination
import app.navigation.destinations.CourseDirectoryScreenDestination
import app.navigation.destinations.DataExportScreenDestination
import app.navigation.destinations.EmailSettingsScreenDestination
import app.navigation.destinations.DeleteAccountScreenDestination
import app.navigation.destinations.EndstateScreenDestination
import app.navigation.destinations.ExperimentSettingsDestination
import app.navigation.destinations.HomeScreenDestination
import app.navigation.destinations.IamBottomSheetDestination
import app.navigation.destinations.LegalSettingsDestination
import app.navigation.destinations.LevelDetailsBottomSheetDestination
import app.navigation.destinations.LessonScreenDestination
import app.navigation.destinations.MiveRoScreenDestination
import app.navigation.destinations.NameSettingsScreenDestination
import app.navigation.destinations.NotificationSettingsScreenDestination
import app.navigation.destinations.NuxScreenDestination
import app.navigation.destinations.PasswordSettingsScreenDestination
import app.navigation.destinations.PaywallScreenDestination
import app.navigation.destinations.SubscriptionSettingsDestination
import app.navigation.destinations.PostCheckoutScreenDestination
import app.navigation.destinations.ProblemReportSettingsScreenDestination
import app.navigation.destinations.ServerPickerBottomSheetDestination
import app.navigation.destinations.SettingsScreenDestination
import app.navigation.destinations.StaffSettingScreenDestination
import app.navigation.destinations.StreakBottomSheetDestination
import app.navigation.destinations.SubscriptionManagementScreenDestination
import app.navigation.destinations.WebScreenDestination
import app.navigation.destinations.YouScreenDestination
import com.ramcosta.composedestinations.animations.NavHostAnimatedDestinationStyle
import com.ramcosta.composedestinations.animations.defaults.DefaultFadingTransitions
import com.ramcosta.composedestinations.spec.DirectionNavHostGraphSpec
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * The main navigation graph: the destinations of app.navigation.destinations that compile (the
 * others join as their screens come in), starting at home
 * unless the host is given another start (MainNavHostContent passes the view model's).
 */
object MainNavGraph : DirectionNavHostGraphSpec {
    /**
     * The graph's own route name, which has to differ from every destination's route in the same
     * NavHost, because routes are the keys navigation looks up.
     */
    override val route: String = "main"

    /**
     * The destination the graph opens on; it also has to appear in the destinations list below, as
     * HomeScreenDestination does.
     */
    override val startRoute = HomeScreenDestination

    /**
     * The Direction used when the caller gives no other start; a destination without navigation
     * arguments is itself a Direction, so HomeScreenDestination can be assigned as is.
     */
    override val defaultStartDirection: Direction = HomeScreenDestination

    /**
     * Screens fade in and out unless their destination sets an animation style of its own.
     */
    override val defaultTransitions: NavHostAnimatedDestinationStyle = DefaultFadingTransitions

    /**
     * Each destination appears once; a new screen's destination object has to be added here, or
     * navigating to it from this graph fails.
     */
    override val destinations: List<TypedDestinationSpec<*>> = listOf(
        AccountSettingsScreenDestination,
        AgeSettingsScreenDestination,
        CourseDirectoryBaseScreenDestination,
        CourseDirectoryScreenDestination,
        DataExportScreenDestination,
        EmailSettingsScreenDestination,
        DeleteAccountScreenDestination,
        EndstateScreenDestination,
        ExperimentSettingsDestination,
        HomeScreenDestination,
        IamBottomSheetDestination,
        LegalSettingsDestination,
        LevelDetailsBottomSheetDestination,
        LessonScreenDestination,
        MiveRoScreenDestination,
        NameSettingsScreenDestination,
        NotificationSettingsScreenDestination,
        NuxScreenDestination,
        PasswordSettingsScreenDestination,
        PaywallScreenDestination,
        PostCheckoutScreenDestination,
        ProblemReportSettingsScreenDestination,
        ServerPickerBottomSheetDestination,
        SettingsScreenDestination,
        StaffSettingScreenDestination,
        StreakBottomSheetDestination,
        SubscriptionManagementScreenDestination,
        SubscriptionSettingsDestination,
        WebScreenDestination,
        YouScreenDestination,
    )
}
