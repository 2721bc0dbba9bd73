/*
 * Shows a dialog with no title that tells the user a quiz is locked, with an upgrade button and a
 * close button. newInstance stores the quiz name, optional HTML marketing copy and a from-list
 * flag in the arguments, and keeps the listener in a field. onCreateView shows either an inflated
 * sales card that renders the HTML or a default paywall image. Either button dismisses the dialog
 * and then calls onPositive or onNegative on the listener.
 */
package org.jalmeza.android.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import org.jalmeza.android.BrDialogFragment
import org.jalmeza.android.R
import org.jalmeza.android.analytics.BrAnalytics
import org.jalmeza.android.utils.BrUi
import org.jalmeza.android.web.EmbeddedWebView

class LockedQuizFragment : BrDialogFragment(), View.OnClickListener {
    interface LockedQuizListener {
        fun onPositive()
        fun onNegative()
    }

    /**
     * Set only by newInstance and not kept in the arguments. If the system recreates the fragment
     * it is null, and the buttons then only dismiss the dialog.
     */
    private var listener: LockedQuizListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.locked_quiz_modal, container, false)
        val fromQuizList = args.getBoolean(BUNDLE_FROM_QUIZ_LIST)
        val quizName = args.getString(BUNDLE_QUIZ_NAME)
        val marketingCopy = args.getString(BUNDLE_MARKETING_COPY)

        // When the dialog is opened from the quiz list, the default message is replaced with the
        // upgrade wording.
        if (fromQuizList) {
            view.findViewById<TextView>(R.id.tvLockedQuizMsg).run {
                setText(R.string.locked_quiz_upgrade)
            }
        }

        marketingCopy.let {
            // For non-empty copy, the ViewStub is inflated into the sales card, the HTML is
            // rendered there, and a title is set only if a quiz name exists. Null or empty copy
            // leaves the stub uninflated and shows the default image instead.
            if (!it.isNullOrEmpty()) {
                val salesPitchCard = view.findViewById<ViewStub>(R.id.stubCardLockedQuizSales).inflate()
                salesPitchCard.findViewById<EmbeddedWebView>(R.id.webMarketingCopy).run {
                    renderHtml(it)
                }

                if (!quizName.isNullOrEmpty()) {
                    salesPitchCard.findViewById<TextView>(R.id.tvMarketingTitle).run {
                        text = BrUi.format(view.context, R.string.locked_quiz_marketing_title, quizName)
                    }
                }

            } else {
                // Use default image
                try {
                    // Decoding the drawable can run out of memory. In that case the error goes to
                    // analytics and the message is shown without the image.
                    view.findViewById<TextView>(R.id.tvLockedQuizMsg).setCompoundDrawablesWithIntrinsicBounds(
                            0, R.drawable.paywall_quizzes, 0, 0)
                } catch (ofm: OutOfMemoryError) {
                    BrAnalytics.trackException(ofm)
                }
            }
        }

        view.findViewById<Button>(R.id.bLockedQuiz).run {
            setOnClickListener(this@LockedQuizFragment)
        }
        view.findViewById<ImageButton>(R.id.bLockedQuizX).run {
            setOnClickListener(this@LockedQuizFragment)
        }
        return view
    }

    /**
     * Both buttons share this handler and are told apart by view id. Dismissal is requested before
     * the listener is told, and any exception thrown in this block is discarded.
     */
    override fun onClick(v: View) {
        try {
            when (v.id) {
                R.id.bLockedQuiz -> {
                    dismiss()
                    listener?.onPositive()
                }
                R.id.bLockedQuizX -> {
                    dismiss()
                    listener?.onNegative()
                }
            }
        } catch (ignored: Exception) { }
    }

    companion object {
        private const val BUNDLE_FROM_QUIZ_LIST = "org.jalmeza.android.FromQuizList"
        private const val BUNDLE_QUIZ_NAME = "org.jalmeza.android.QuizName"
        private const val BUNDLE_MARKETING_COPY = "org.jalmeza.android.MarketingCopy"

        const val TAG = "LockedQuizDialog"

        /**
         * [marketingCopy] is HTML that is rendered in an [EmbeddedWebView] within [LockedQuizFragment].
         */
        fun newInstance(
            name: String?,
            marketingCopy: String?,
            listener: LockedQuizListener?,
            fromQuizList: Boolean = false
        ): LockedQuizFragment {
            val fragment = LockedQuizFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(BUNDLE_FROM_QUIZ_LIST, fromQuizList)
                putString(BUNDLE_QUIZ_NAME, name)
                putString(BUNDLE_MARKETING_COPY, marketingCopy)
            }
            fragment.listener = listener

            return fragment
        }
    }
}
