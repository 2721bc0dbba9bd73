/*
 * Shows one intro slide whose title, text and animation layout all come from the fragment
 * arguments. newInstance packs them into a bundle, and onCreateView reads them back under the same
 * keys. Each view creation inflates the animation into the slide container and starts it.
 */
package org.jalmeza.android.ui.nux

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf

import org.jalmeza.android.R
import org.jalmeza.android.ViewIds
import org.jalmeza.android.ui.common.BrFragment
import org.jalmeza.android.ui.nux.views.NuxAnimation

class NuxFragment : BrFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.nux_slide, container, false)
        val title = view.findViewById<TextView>(ViewIds.tvNuxSlideTitle)
        // requireArguments throws if the fragment was built without arguments, so instances should
        // come from newInstance.
        title.setText(requireArguments().getString("NuxSlideTitle"))
        val text = view.findViewById<TextView>(ViewIds.tvNuxSlideText)
        text.setText(requireArguments().getString("NuxSlideText"))
        // The animation layout is passed in as a layout resource id
        val animation = inflater.inflate(
            requireArguments().getInt("NuxSlideAnimation"),
            view.findViewById<LinearLayout>(ViewIds.llNuxSlide),
            false
        ) as NuxAnimation
        // Inflating with attachToRoot false takes layout params from the container without
        // attaching, so this explicit addView performs the single attachment.
        view.findViewById<LinearLayout>(ViewIds.llNuxSlide).addView(animation)
        animation.playAnimation()
        return view
    }

    companion object {
        fun newInstance(
            title: String,
            text: String,
            animation: Int
        ) = NuxFragment().apply {
            // These keys must match the strings read in onCreateView, or the views get null text
            // and a zero layout id.
            arguments = bundleOf(
                "NuxSlideTitle" to title,
                "NuxSlideText" to text,
                "NuxSlideAnimation" to animation
            )
        }
    }
}
