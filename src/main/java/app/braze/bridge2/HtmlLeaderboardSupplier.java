/*
 * Adapts four parameterless calls to the eb.a_2 callback type; the kind passed to the constructor
 * selects which one invoke runs and returns.
 */
package app.braze.bridge2;

import analytics.extensions.LeaguesTracker;

import com.braze.models.outgoing.BrazeProperties;
import com.braze.push.BrazePushReceiver;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView;

import kotlin.Unit;

/** Zero-argument callback; {@link #kind} picks which call it makes. */
public final class HtmlLeaderboardSupplier implements eb.a_2 {
	public final int kind;

	public HtmlLeaderboardSupplier(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: ;
				return InAppMessageHtmlBaseView.i();
			// Kind 1 records the LeaguesLeaderboard event; Unit.a is returned so the callback
			// still yields a value.
			case 1:
				LeaguesTracker.track(LeaguesTracker.INSTANCE, LeaguesTracker.LeaguesEvent.LeaguesLeaderboard);
				return Unit.a;
			case 2: ;
				return BrazeProperties.b();
			default: ;
				return BrazePushReceiver.Companion.i();
		}
	}
}
