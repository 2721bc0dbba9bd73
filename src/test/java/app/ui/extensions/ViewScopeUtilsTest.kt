/*
 * Checks the view scope extension: an attached view returns one scope until it detaches, detaching
 * cancels that scope, and re-attaching gives a new one.
 */
package app.ui.extensions

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.FrameLayout
import kotlinx.coroutines.isActive
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewScopeUtilsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun attachedViewKeepsOneScopeUntilDetachedThenGetsAFreshOne() {
        val root = FrameLayout(activity).also { activity.setContentView(it) }
        val view = View(activity).also { root.addView(it) }
        val scope = view.getOrCreateViewScope()
        assertSame(scope, view.getOrCreateViewScope())

        // Removing the view detaches it from the attached window, which must cancel the scope
        // taken earlier.
        root.removeView(view)
        assertFalse(scope.isActive)
        root.addView(view)
        assertNotSame(scope, view.getOrCreateViewScope())
    }

    @Test
    fun detachedViewGetsAnAlreadyCancelledScope() {
        // This view was never added to a parent, so it has never been attached.
        val scope = View(activity).getOrCreateViewScope()
        assertFalse(scope.isActive)
    }
}
