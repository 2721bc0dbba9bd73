/*
 * Adapts five parameterless calls to the eb.a_2 callback type, picking one by the kind fixed at
 * construction and returning its result from invoke.
 */
package app.braze.bridge2;

import analytics.extensions.LeaguesTracker;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.models.push.BrazeNotificationPayload;
import com.braze.requests.b_2;
import com.braze.ui.inappmessage.views.InAppMessageFullView;

import kotlin.Unit;

/** Zero-argument callback; {@link #kind} picks which call it makes. */
public final class FullViewGeofenceSupplier implements eb.a_2 {
	public final int kind;

	public FullViewGeofenceSupplier(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: ;
				return InAppMessageFullView.h();
			case 1: ;
				return BrazeGeofenceManager.s();
			// Kind 2 is called only for its side effect: it records the StreakCharges event, then
			// returns Unit.a so the callback still yields a value.
			case 2:
				LeaguesTracker.track(LeaguesTracker.INSTANCE, LeaguesTracker.LeaguesEvent.StreakCharges);
				return Unit.a;
			case 3: ;
				return BrazeNotificationPayload.Companion.e();
			// Any kind other than 0 to 3, negatives included, ends here.
			default: ;
				return b_2.j();
		}
	}
}
