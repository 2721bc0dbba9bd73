/*
 * Shows a VideoView through a viewinterop call. The view is created by VideoViewFactory and
 * configured by a VideoViewSetup, which is rebuilt when resId or setup is reported as changed.
 * Change bits for resId, modifier and setup are folded into realChanged1, and defaultMask and 4
 * swaps in a stored no-op setup.
 */
package app.paywall2

import android.content.Context
import android.widget.VideoView

object VideoViewComposable {
    @JvmStatic
    fun VideoPlayer(resId: Int, modifier: androidx.compose.ui.d_2, setup: (VideoView) -> Unit, composer: e0.i_2, changed: Int, defaultMask: Int)
    {
        val s = composer.p(-757054541)
        var realChanged1 = changed or (if (s.h(resId)) 4 else 2)
        // Modifier is tested only when changed has neither of the bits in 48 set.
        if ((changed and 48) == 0) {
            realChanged1 = realChanged1 or (if (s.J(modifier)) 32 else 16)
        }
        val realChanged2 = defaultMask and 4
        realChanged1 = if (realChanged2 != 0) {
            realChanged1 or 384
        } else {
            realChanged1 or (if (s.k(setup)) 256 else 128)
        }
        var currentSetup = setup
        // Mask 147 covers bits 1, 2, 16 and 128. Equality with 146 means all three parameters took
        // their unchanged bit and bit 0 is clear, which gives A(0, false).
        if (s.A(realChanged1 and 1, (realChanged1 and 147) != 146)) {
            val empty = e0.i_2.a_2.a
            if (realChanged2 != 0) {
                var defaultSetup = s.f()
                if (defaultSetup === empty) {
                    defaultSetup = { _: VideoView -> }
                    s.C(defaultSetup)
                }
                @Suppress("UNCHECKED_CAST")
                currentSetup = defaultSetup as (VideoView) -> Unit
            }
            val mod = D7.O_2.c(modifier)
            var factory = s.f()
            if (factory === empty) {
                factory = VideoViewFactory.instance
                s.C(factory)
            }
            // A defaulted setup adds 384, and 384 and 896 is never 256. So in that case update is
            // rebuilt only by resId's bit 4 or by an empty slot.
            val setupChanged = (realChanged1 and 14) == 4 || (realChanged1 and 896) == 256
            var update = s.f()
            if (setupChanged || update === empty) {
                update = VideoViewSetup(resId, currentSetup)
                s.C(update)
            }
            @Suppress("UNCHECKED_CAST")
            androidx.compose.ui.viewinterop.a_2.a(factory as (Context) -> VideoView, mod, update as (VideoView) -> Unit, s, 6, 0)
        }
        else {
            s.v()
        }
        val finalSetup = currentSetup
        // defaultMask is passed on unchanged, so on restart the default branch replaces finalSetup
        // again.
        s.V()?.d = { ss: e0.i_2, _: Int -> VideoPlayer(resId, modifier, finalSetup, ss, changed or 1, defaultMask) }
    }

    // AndroidView factory lambda: VideoView(context)
    object VideoViewFactory : Function1<Context, VideoView> {
        val instance = VideoViewFactory
        override fun invoke(context: Context) = VideoView(context)
    }
}
