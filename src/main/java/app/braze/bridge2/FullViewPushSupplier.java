/*
 * Adapts four parameterless calls to the eb.a_2 callback type; the kind given to the constructor
 * picks which one invoke runs, and that call's result is returned.
 */
package app.braze.bridge2;

import analytics.extensions.LeaguesTracker;

import com.braze.push.BrazePushReceiver;
import com.braze.requests.b_2;
import com.braze.ui.inappmessage.views.InAppMessageFullView;

import kotlin.Unit;

/** Zero-argument callback; {@link #kind} picks which call it makes. */
public final class FullViewPushSupplier implements eb.a_2 {
	public final int kind;

	public FullViewPushSupplier(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: ;
				return InAppMessageFullView.i();
			// Records StreakGoalIntro through the track$default overload, then returns Unit.a so
			// the callback still yields a value.
			case 1:
				LeaguesTracker.track$default(LeaguesTracker.INSTANCE, LeaguesTracker.LeaguesEvent.StreakGoalIntro, false, null, 6);
				return Unit.a;
			case 2: ;
				return BrazePushReceiver.Companion.f();
			default: ;
				return b_2.i();
		}
	}
}
