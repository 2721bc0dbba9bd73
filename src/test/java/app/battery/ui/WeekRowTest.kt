package app.battery.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.state.Streak
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The week's row of days, as the lesson end's streak page draws it (small): a done day shows apart from one not done. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn as a device draws it
class WeekRowTest {
    @Test
    fun aDoneDayIsFilledApartFromADayNotDone() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { WeekRow(listOf(Streak.Day(Streak.Day.DONE, "M"), Streak.Day(0, "T")), Modifier.padding(8.dp), DaySize.Small) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val picture = Bitmap.createBitmap(activity.window.decorView.width, activity.window.decorView.height, Bitmap.Config.ARGB_8888)
        activity.window.decorView.draw(Canvas(picture))
        // Within each 32dp circle, between its 16dp marker and its edge: the days' circles start 8dp in, 44dp apart.
        val d = activity.resources.displayMetrics.density
        fun circle(day: Int) = picture.getPixel(((24 + 44 * day) * d).toInt(), (13 * d).toInt())
        assertNotEquals(Integer.toHexString(circle(1)), circle(1), circle(0))
    }

    /** Days not yet known are round placeholders (WeekKt: placeholder(shape = CircleShape)): a corner of the day's box stays clear. */
    @Test
    fun aPlaceholderDayIsRound() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { WeekRow(null, Modifier.padding(8.dp), DaySize.Large) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val picture = Bitmap.createBitmap(activity.window.decorView.width, activity.window.decorView.height, Bitmap.Config.ARGB_8888)
        activity.window.decorView.draw(Canvas(picture))
        // the first 48dp day starts 8dp in: 5dp into its box lies outside its circle, the row's padding outside the day
        val d = activity.resources.displayMetrics.density
        fun at(x: Int, y: Int) = picture.getPixel((x * d).toInt(), (y * d).toInt())
        assertNotEquals(at(2, 2), at(32, 32))
        assertEquals(Integer.toHexString(at(13, 13)), at(2, 2), at(13, 13))
    }
}
