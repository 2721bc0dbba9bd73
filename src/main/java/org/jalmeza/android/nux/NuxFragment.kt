/*
 * Shows one onboarding slide made of a title, body text and an animation view inflated from a
 * layout resource given to newInstance. The animation is added to the slide layout and started as
 * soon as the view is created.
 */
package org.jalmeza.android.nux

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes

import org.jalmeza.android.BrFragment
import org.jalmeza.android.R

class NuxFragment : BrFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.nux_slide, container, false)
        rootView.findViewById<TextView>(R.id.tvNuxSlideTitle).run {
            text = args.getString(ARG_NUX_SLIDE_TITLE)
        }
        rootView.findViewById<TextView>(R.id.tvNuxSlideText).run {
            text = args.getString(ARG_NUX_SLIDE_TEXT)
        }
        // The layout resource's root must be a NuxAnimation, or the cast below throws
        // ClassCastException.
        val animationResId = args.getInt(ARG_NUX_SLIDE_ANIMATION)
        val animation = inflater.inflate(animationResId, container, false) as NuxAnimation
        rootView.findViewById<LinearLayout>(R.id.llNuxSlide)
            .addView(animation)
        animation.startAnimation()
        return rootView
    }

    companion object {
        private const val ARG_NUX_SLIDE_TITLE = "org.jalmeza.android.Login.NuxSlideTitle"
        private const val ARG_NUX_SLIDE_TEXT = "org.jalmeza.android.Login.NuxSlideText"
        private const val ARG_NUX_SLIDE_ANIMATION = "org.jalmeza.android.Login.NuxSlideAnimation"

        /**
         * Puts the slide content into the fragment arguments, where it is kept across recreation.
         * onCreateView reads the same three keys back.
         */
        fun newInstance(title: String, text: String, @LayoutRes animation: Int): NuxFragment {
            val fragment = NuxFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_NUX_SLIDE_TITLE, title)
                putString(ARG_NUX_SLIDE_TEXT, text)
                putInt(ARG_NUX_SLIDE_ANIMATION, animation)
            }
            return fragment
        }
    }
}
