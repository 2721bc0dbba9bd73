/*
 * Adapts seven parameterless calls to the eb.a_2 callback type, picking one by the kind fixed at
 * construction; invoke returns that call's result, and one kind only records a tracking event.
 */
package app.braze.bridge2;

import analytics.extensions.LeaguesTracker;

import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.push.BrazePushReceiver;
import com.braze.requests.b_2;
import com.braze.support.BrazeImageUtils;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView;

import kotlin.Unit;

/** Zero-argument callback; {@link #kind} picks which call it makes. */
public final class HtmlBaseViewSupplier implements eb.a_2 {
	public final int kind;

	public HtmlBaseViewSupplier(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: ;
				return InAppMessageHtmlBaseView.b();
			case 1: ;
				return BrazeActivityLifecycleCallbackListener.b();
			case 2: ;
				return com.braze.events.d_2.b();
			// Kind 3 records the LeaguesUnlocked event and returns Unit.a.
			case 3:
				LeaguesTracker.track(LeaguesTracker.INSTANCE, LeaguesTracker.LeaguesEvent.LeaguesUnlocked);
				return Unit.a;
			case 4: ;
				return BrazePushReceiver.Companion.t();
			case 5: ;
				return b_2.k();
			// Reached for any kind outside 0 to 5.
			default: ;
				return BrazeImageUtils.a();
		}
	}
}
