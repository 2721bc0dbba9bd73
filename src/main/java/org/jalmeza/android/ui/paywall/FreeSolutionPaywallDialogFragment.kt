/*
 * Shows a paywall dialog offering up to two products on buttons, with an optional discount
 * countdown. Each product list emitted by the observed source rebinds the buttons and hides the
 * footer progress bar. When the first product has an active discount, a coroutine redraws the
 * offer text on every tick. A button's tag carries its product, which the click handler reads back
 * to choose what to select.
 */
package org.jalmeza.android.ui.paywall

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.jalmeza.android.R
import org.jalmeza.android.api.responses.Product
import org.jalmeza.android.ui.common.BrDialogFragment

class FreeSolutionPaywallDialogFragment : BrDialogFragment(R.layout.paywall_free_solution_fragment) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Held outside the observer so each new product emission can cancel the previous
        // countdown; otherwise several tickers would write to the same offer text.
        var tickerJob: Job? = null
        setCloseButton(null)
        setOnClickListener(
                view.findViewById(R.id.bPaywallProduct0),
                view.findViewById(R.id.bPaywallProduct1),
        )

        view.context.viewer.free_solution_paywall_products.observe(this) { products ->
            val product0 = products.getOrNull(0) ?: return@observe
            val product1 = products.getOrNull(1)
            bindProductButton(view.findViewById(R.id.bPaywallProduct0), product0)
            if (product1 != null) {
                bindProductButton(view.findViewById(R.id.bPaywallProduct1), product1)
            }
            if (!product0.hasActiveDiscount()) {
                view.findViewById<LinearLayout>(R.id.llPaywallOffer).setBackgroundColor(Color.TRANSPARENT)
            }
            view.findViewById<ProgressBar>(R.id.pbPaywallFooter).visibility = View.GONE
            tickerJob?.cancel()
            if (product0.hasActiveDiscount()) {
                // The offer text is rebuilt from the product on each tick and hidden whenever the
                // description is null.
                tickerJob = launch {
                    product0.discountExpires.ticker().collect { remaining ->
                        val offer = product0.describeDiscount(view.resources)
                        view.findViewById<TextView>(R.id.tvPaywallOffer).also {
                            it.visibility = if (offer != null) View.VISIBLE else View.GONE
                            it.text = offer
                        }
                        // Once the countdown runs out, refresh the first product's button.
                        if (remaining == 0L) {
                            bindProductButton(view.findViewById(R.id.bPaywallProduct0), product0)
                        }
                    }
                }
            }
        }
    }

    fun bindProductButton(button: Button, product: Product) {
        button.text = product.formatPrice(button.context)
        // The tag is what onClick uses to find which product this button stands for.
        button.tag = product
        button.visibility = View.VISIBLE
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bPaywallProduct0, R.id.bPaywallProduct1 -> {
                // A button whose tag is not a Product, such as one not yet bound, is ignored.
                val product = v.tag as? Product ?: return
                // The discount product is chosen when present, otherwise the base product.
                activity()?.selectProduct(product.discountProduct ?: product)
            }
            else -> super.onClick(v)
        }
    }
}
