/*
 * Shows the first-solution-free paywall once the user is logged in. It loads products into the
 * footer and starts an offer countdown when the first product has an offer. It also checks
 * existing subscriptions and stops the countdown when the screen is destroyed.
 */
package org.jalmeza.android.payment;

import android.os.CountDownTimer;

import org.jalmeza.android.R;
import org.jalmeza.android.analytics.BrAnalytics;

public final class FreeSolutionPaywall extends PaywallActivity {

    private CountDownTimer offerCountdown;

    @Override protected void onUserLoggedIn() {
        setContentView(R.layout.paywall_first_solution_free);

        final PaywallFooter footer = (PaywallFooter) findViewById(R.id.vPaywallFooter);
        final PaymentHelper.PurchaseListener listener = this;
        final PaymentHelper helper = PaymentHelper.getInstance();
        // fetchProducts may invoke this callback twice: first with cached or bundled products,
        // then with the list returned by the server.
        helper.fetchProducts(this, products -> {
            footer.updateProducts(listener, products);
            if (products[0].hasOffer()) {
                // Cancelling first keeps only one timer updating the footer when the callback
                // fires a second time.
                if (offerCountdown != null) { offerCountdown.cancel(); }
                offerCountdown = new OfferCountdownTimer(products[0], footer, listener).start();
            }
        });
        // Binds the billing service to check subscriptions the user already owns; a valid one
        // grants membership in the background.
        helper.validatePurchases(this);

        findViewById(R.id.bCloseX).setOnClickListener(view -> onBackPressed());

        BrAnalytics.trackPaywall(this, null);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The timer holds the footer only weakly, but cancelling it stops further ticks after the
        // screen is gone.
        if (offerCountdown != null) { offerCountdown.cancel(); }
    }

}
