/*
 * Plays a world animation from a bundled web page. Once layout gives the web view a height, the
 * page is loaded with a size parameter. When loading finishes, an inflated animator runs on the
 * web view. The client is set before any load starts, so its onPageFinished is in place for the
 * first page.
 */
package org.jalmeza.android.ui.nux.views

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.view.ViewCompat

import app.core.main.ui.nux.views.NuxAnimationView

import org.jalmeza.android.R
import org.jalmeza.android.ui.web.EmbeddedWebView

class NuxWorldAnimation
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NuxAnimationView(context, attrs, defStyleAttr) {
    override fun playAnimation() {
        // Every finished page load inflates and starts a fresh animator that targets the web view.
        findViewById<EmbeddedWebView>(R.id.webAnimationWorld).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                val worldAnimator = AnimatorInflater.loadAnimator(
                    context, R.animator.nux_animation_world
                ) as ObjectAnimator
                worldAnimator.setTarget(findViewById<EmbeddedWebView>(R.id.webAnimationWorld))
                worldAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                    override fun onAnimationEnd(animator: Animator) {
                        // Leaves the web view fully opaque once the animator ends, whatever alpha
                        // it was animating through.
                        findViewById<EmbeddedWebView>(R.id.webAnimationWorld).alpha = 1f
                    }

                    override fun onAnimationCancel(animator: Animator) {}
                })
                worldAnimator.start()
            }
        }

        // The page size is the view height in dp, capped at 200.
        if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
            // This listener removes itself, so the page is loaded once, using the height from the
            // first completed layout.
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    findViewById<EmbeddedWebView>(R.id.webAnimationWorld).run {
                        // Pixels divided by density give dp, and toInt truncates. For example, 600
                        // px at density 2.0 is 300, capped to 200, while 300 px gives 150.
                        val targetSize = minOf(
                            (height.toFloat() / this@NuxWorldAnimation.resources.displayMetrics.density).toInt(), 200
                        )

                        loadUrl("file:///android_asset/nux/world.html?size=$targetSize")
                    }
                }
            })
        } else {
            findViewById<EmbeddedWebView>(R.id.webAnimationWorld).apply {
                val targetSize = minOf(
                    (height.toFloat() / this@NuxWorldAnimation.resources.displayMetrics.density).toInt(), 200
                )

                // This is the same load as on the layout path, run at once because the height is
                // already known.
                loadUrl("file:///android_asset/nux/world.html?size=$targetSize")
            }
        }
    }
}
