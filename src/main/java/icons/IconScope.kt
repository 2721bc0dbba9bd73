package icons

import app.ui.extensions.PathPainter

/**
 * Receiver of the icon properties; provides the path helpers of [PathPainter].
 */
object IconScope : PathPainter() {

}
