/*
 * Adapts four parameterless calls to the eb.a_2 callback type, selected by the kind passed to the
 * constructor; invoke returns the selected call's result, and kinds outside 0 to 2 use
 * com.braze.requests.j_2.d().
 */
package app.braze.bridge2;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.push.NotificationTrampolineActivity;
import com.braze.ui.inappmessage.views.InAppMessageSlideupView;

/** Zero-argument callback; {@link #kind} picks which call it makes. */
public final class SlideupViewSupplier implements eb.a_2 {
	public final int kind;

	public SlideupViewSupplier(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: ;
				return InAppMessageSlideupView.a();
			case 1: ;
				return ((BrazeGeofenceManager.Companion) null).h();
			case 2: ;
				return NotificationTrampolineActivity.f();
			default: ;
				return com.braze.requests.j_2.d();
		}
	}
}
