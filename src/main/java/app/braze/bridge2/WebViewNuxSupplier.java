/*
 * Adapts five parameterless calls to the eb.a_2 callback type, chosen by the kind fixed at
 * construction; invoke returns the chosen call's result.
 */
package app.braze.bridge2;

import analytics.extensions.LeaguesTracker;

import app.nux.LessonStep;

import com.braze.BrazeUser;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView$messageWebView$7;

import kotlin.Unit;

/** Zero-argument callback; {@link #kind} picks which call it makes. */
public final class WebViewNuxSupplier implements eb.a_2 {
	public final int kind;

	public WebViewNuxSupplier(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: ;
				return InAppMessageHtmlBaseView$messageWebView$7.a();
			case 1: ;
				return BrazeUser.V();
			case 2: ;
				// Kind 2 hands Be.k_2.d a qualified name joined from two literals together with
				// every LessonStep constant.
				return Be.k_2.d("org.jalmeza.android.ui" +
						".nux.state.NuxStage", LessonStep.values());
			case 3: ;
				return BrazeGeofenceManager.u();
			// Every kind outside 0 to 3 records LessonComplete and returns Unit.a, so an
			// unexpected kind tracks an event instead of failing.
			default:
				LeaguesTracker.track(LeaguesTracker.INSTANCE, LeaguesTracker.LeaguesEvent.LessonComplete);
				return Unit.a;
		}
	}
}
