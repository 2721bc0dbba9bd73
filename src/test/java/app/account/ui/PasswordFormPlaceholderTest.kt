package app.account.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.time.Duration
import java.util.concurrent.CountDownLatch
import okhttp3.OkHttpClient
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PasswordFormPlaceholderTest : PasswordSettingsScreenTest() {
    /** While the account loads, a placeholder stands in the form's place (app/account/ui/AccountScreens.kt:123-125). */
    @Test
    fun aPlaceholderStandsInTheFormWhileTheAccountLoads() {
        val hold = CountDownLatch(1)
        try {
            show(OkHttpClient.Builder().addInterceptor { chain -> hold.await(); chain.proceed(chain.request()) }.build())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val view = root.view
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
            // under the top bar, where the form's first field stands, against the page's foot
            val d = view.resources.displayMetrics.density
            assertNotEquals(bitmap.getPixel(view.width / 2, view.height - 2), bitmap.getPixel(view.width / 2, (120 * d).toInt()))
        } finally {
            hold.countDown()
        }
    }
}
