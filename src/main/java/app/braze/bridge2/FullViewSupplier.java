/*
 * Adapts five parameterless calls to the eb.a_2 callback type, choosing among them by the kind
 * fixed at construction; invoke returns the chosen call's result.
 */
package app.braze.bridge2;

import analytics.extensions.LeaguesTracker;

import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.requests.b_2;
import com.braze.ui.inappmessage.views.InAppMessageFullView;

import kotlin.Unit;

/** Zero-argument callback; {@link #kind} picks which call it makes. */
public final class FullViewSupplier implements eb.a_2 {
	public final int kind;

	public FullViewSupplier(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: ;
				return InAppMessageFullView.f();
			case 1: ;
				return BrazeActivityLifecycleCallbackListener.g();
			case 2: ;
				return BrazeGeofenceManager.z();
			// Unlike kind 1 of FullViewPushSupplier, this records StreakGoalIntro through the
			// plain track overload; the value returned is Unit.a.
			case 3:
				LeaguesTracker.track(LeaguesTracker.INSTANCE, LeaguesTracker.LeaguesEvent.StreakGoalIntro);
				return Unit.a;
			default: ;
				return b_2.h();
		}
	}
}
