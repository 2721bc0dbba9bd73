/*
 * Ignores the bridge listener it is given and only calls Shake.show.
 */
package app.lesson2

import com.syvinor.shake.Shake

internal class ShakeShowOnVisibleFunctionRef : Function1<LessonScreen.BridgeListener, Unit> {
    override fun invoke(bridgeListener: LessonScreen.BridgeListener) {
        Shake.show()
    }
}
