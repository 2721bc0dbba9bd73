package bottomsheet

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BottomSheetNavigatorTest {
    @Test
    fun sheetDestinationOpensTheModalSheetAndPoppingItHidesIt() {
        lateinit var navController: NavHostController
        lateinit var sheetState: ModalBottomSheetState
        val shown = mutableListOf<String>()
        val sheetContent: @Composable ColumnScope.(NavBackStackEntry) -> Unit = { entry ->
            shown += entry.destination.route!!
            Text("sheet")
        }
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            val sheetNavigator = remember { BottomSheetNavigator(sheetState) }
            navController = rememberNavController(sheetNavigator)
            val content = composableLambdaInstance(1, true, @Composable {
                NavHost(navController, "home") {
                    composable("home") { Text("home") }
                    addDestination(
                        BottomSheetNavigator.BottomSheetDestination(sheetNavigator, sheetContent as ComposableLambda)
                            .apply { route = "sheet" }
                    )
                }
            })
            BottomSheetComponents.BottomSheetContent(
                sheetNavigator, Modifier.fillMaxSize(), true, RoundedCornerShape(0), 0f,
                Color.White.value.toLong(), Color.Black.value.toLong(), 0L, content, currentComposer, 0
            )
        }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()

        navController.navigate("sheet")
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("sheet"), shown.distinct())
        assertTrue(sheetState.isVisible)

        navController.popBackStack()
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(ModalBottomSheetValue.Hidden, sheetState.currentValue)
        assertEquals("home", navController.currentDestination?.route)
    }
}
