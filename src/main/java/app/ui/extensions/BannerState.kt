package app.ui.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.banners.Banners
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

/** Written from its caller (MiveRoScreen): a banner at one placement, whose click is tracked. */
class BannerState(val placement: Banners.Placement) {
    fun onClick() {
        AnalyticsProviderHub.trackAction("clicked_banner") { put("placement", placement.id) }
    }
}

@Composable
fun bannerState(placement: Banners.Placement): BannerState = remember(placement) { BannerState(placement) }
