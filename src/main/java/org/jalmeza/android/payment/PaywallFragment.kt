/*
 * Builds a paywall screen that lists courses in four sections and shows two checkout controls for
 * the same pair of products. Products arrive asynchronously from the PaymentHelper singleton. When
 * they do, both controls receive them with the host activity as purchase listener, and an
 * OfferCountdownTimer2 starts; its ticks and finish refresh the discount on both controls. The
 * host must implement PaymentHelper.PurchaseListener, which is checked on attach, and the timer is
 * cancelled on destroy.
 */
package org.jalmeza.android.payment

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import org.jalmeza.android.BrFragment
import org.jalmeza.android.R
import org.jalmeza.android.analytics.BrAnalytics

class PaywallFragment : BrFragment(), OfferCountdownTimer2.CountdownTimerListener {

    /**
     * Holds the running offer timer so that a later product fetch can replace it and onDestroy can
     * stop it.
     */
    private var offerCountdown: CountDownTimer? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is PaymentHelper.PurchaseListener) {
            throw ClassCastException("Parent Activity does not implement PurchaseListener interface")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val resources = context.resources
        val rootView = inflater.inflate(R.layout.paywall_fragment, container, false)
        rootView.run {
            // Math
            val layoutMath = findViewById<LinearLayout>(R.id.paywallCoursesMath)
            val coursesMath = resources.getStringArray(R.array.paywall_courses_math)
            populateCourses(inflater, layoutMath, coursesMath)

            // Computer Science
            val layoutCs = findViewById<LinearLayout>(R.id.paywallCoursesCs)
            val coursesCs = resources.getStringArray(R.array.paywall_courses_cs)
            populateCourses(inflater, layoutCs, coursesCs)

            // Physics
            val layoutPhysics = findViewById<LinearLayout>(R.id.paywallCoursesPhysics)
            val coursesPhysics = resources.getStringArray(R.array.paywall_courses_physics)
            populateCourses(inflater, layoutPhysics, coursesPhysics)

            // Industry
            val layoutIndustry = findViewById<LinearLayout>(R.id.paywallCoursesIndustry)
            val coursesIndustry = resources.getStringArray(R.array.paywall_courses_industry)
            populateCourses(inflater, layoutIndustry, coursesIndustry)
        }

        val paymentHelper = PaymentHelper.getInstance()
        paymentHelper.fetchProducts(context, object : PaymentHelper.ProductCallback {
            override fun onProductsInitialized(products: Array<Product>) {
                // The callback may run after the fragment has left its activity. requireActivity
                // then throws IllegalStateException and the products are dropped.
                val listener = try {
                    requireActivity() as PaymentHelper.PurchaseListener
                } catch (ignored: IllegalStateException) {
                    return
                }
                // Both controls get the first and second product, so the fetch must return at
                // least two.
                rootView.findViewById<PaywallCheckoutControls>(R.id.paywallControls0)
                    .setProducts(products[0], products[1], listener)
                rootView.findViewById<PaywallCheckoutControls>(R.id.paywallControls1)
                    .setProducts(products[0], products[1], listener)

                // Cancels a timer from an earlier fetch, for example after the view is recreated,
                // so that only one timer drives the controls.
                offerCountdown?.cancel()
                offerCountdown = OfferCountdownTimer2(products[0], this@PaywallFragment).start()
            }
        })
        paymentHelper.validatePurchases(context)

        return rootView
    }

    /**
     * Inflates one paywall_course row per string and appends them in array order, so three strings
     * give three TextViews. An empty array leaves the section empty.
     */
    private fun populateCourses(inflater: LayoutInflater, container: LinearLayout, courses: Array<String>) {
        for (course in courses) {
            (inflater.inflate(R.layout.paywall_course, container, false) as TextView).run {
                text = course
                container.addView(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Records a paywall view on every resume, tagged premium_tab when opened as a tab and
        // untagged otherwise.
        args.getBoolean(ARG_PAYWALL_TAB).let {
            BrAnalytics.trackPaywall(requireContext(), if (it) PAYWALL_TAB_ANALYTICS else null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        offerCountdown?.cancel()
    }

    override fun onTick(product: Product, millisUntilFinished: Long) {
        // Timer callbacks can arrive after the view is gone, and the null-checked calls then skip
        // the update.
        view?.findViewById<PaywallCheckoutControls>(R.id.paywallControls0)?.updateDiscount(product)
        view?.findViewById<PaywallCheckoutControls>(R.id.paywallControls1)?.updateDiscount(product)
    }

    override fun onFinish(product: Product) {
        view?.findViewById<PaywallCheckoutControls>(R.id.paywallControls0)?.updateDiscount(product)
        view?.findViewById<PaywallCheckoutControls>(R.id.paywallControls1)?.updateDiscount(product)
    }

    companion object {
        private const val ARG_PAYWALL_TAB = "org.jalmeza.android.payment.PaywallFragment.PaywallTab"

        private const val PAYWALL_TAB_ANALYTICS = "premium_tab"

        fun newInstance(paywallTab: Boolean) = PaywallFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_PAYWALL_TAB, paywallTab)
            }
        }
    }
}
