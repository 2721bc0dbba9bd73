/*
 * Shows a glossary term definition as HTML in a card that slides down from above and hides by
 * sliding back up. show only starts rendering. The reveal happens in the page-finished listener
 * registered in onFinishInflate, which fades the web view in and, if the card is not yet visible,
 * slides it down. hide reverses the slide and sets the card GONE when it ends. Because show
 * ignores null, a null definition leaves the card and its content as they were.
 */
package org.jalmeza.android.ui.base.views

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import org.jalmeza.android.R
import org.jalmeza.android.web.EmbeddedWebView
import kotlin.math.max

class GlossaryCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : MaterialCardView(context, attrs, defStyleAttr) {

    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<EmbeddedWebView>(R.id.webGlossaryCard).setInteractionListener(object : EmbeddedWebView.WebViewInteractionListener {

            override fun onPageFinished() {
                findViewById<EmbeddedWebView>(R.id.webGlossaryCard).visibility = VISIBLE
                // A transparent background keeps the card surface visible behind the HTML.
                findViewById<EmbeddedWebView>(R.id.webGlossaryCard).setBackgroundColor(0x00000000)
                findViewById<EmbeddedWebView>(R.id.webGlossaryCard).animate()
                    .alpha(1f)
                    .setStartDelay(25)
                    .setDuration(300)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationEnd(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationStart(animation: Animator) {
                            // Alpha is reset at start, so each new definition fades in from fully
                            // transparent.
                            findViewById<EmbeddedWebView>(R.id.webGlossaryCard).alpha = 0f
                        }
                    })

                // If the card is already visible, only the content fades again, without a second
                // slide.
                if (visibility == VISIBLE) return
                animate().translationY(0f)
                    .setStartDelay(25)
                    .setDuration(150)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationEnd(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationStart(animation: Animator) {
                            // Starts at least 128 dp above its place, or its full height if
                            // taller, and becomes visible only as the slide begins.
                            translationY = -max(128f * resources.displayMetrics.density, height.toFloat())
                            visibility = VISIBLE
                        }
                    })
            }

        })

    }

    fun show(termDefinition: String?) {
        if (termDefinition == null) return
        findViewById<EmbeddedWebView>(R.id.webGlossaryCard).renderHtml(termDefinition)
    }

    fun hide() {
        // Slides up by the card's height over 150 ms, then sets it GONE so it no longer takes
        // layout space.
        animate().setDuration(150)
            .translationY(-height.toFloat())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    visibility = GONE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
    }

}
