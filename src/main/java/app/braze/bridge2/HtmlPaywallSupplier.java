package app.braze.bridge2;

import analytics.extensions.LeaguesTracker;

import com.braze.models.outgoing.h_2;
import com.braze.push.BrazePushReceiver;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView;

import kotlin.Unit;

/** Zero-argument callback; {@link #kind} picks which call it makes. */
public final class HtmlPaywallSupplier implements eb.a_2 {
	/**
	 * Fixed at construction; unmatched values take the default branch.
	 */
	public final int kind;

	public HtmlPaywallSupplier(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: ;
				return InAppMessageHtmlBaseView.h();
			case 1:
				// Mask 6 tells the callee to ignore the false and null arguments and use its
				// defaults.
				LeaguesTracker.track$default(LeaguesTracker.INSTANCE, LeaguesTracker.LeaguesEvent.Paywall, false, null, 6);
				return Unit.a;
			case 2: ;
				return h_2.b();
			default: ;
				return BrazePushReceiver.Companion.a();
		}
	}
}
