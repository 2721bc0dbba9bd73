/*
 * Adapts three parameterless calls to the eb.a_2 callback type; the kind fixed at construction
 * picks which one invoke runs, and every kind other than 0 or 1 goes to
 * BrazePushReceiver.Companion.c().
 */
package app.braze.bridge2;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.push.BrazePushReceiver;
import com.braze.ui.inappmessage.views.InAppMessageImageView;

/** Zero-argument callback; {@link #kind} picks which call it makes. */
public final class ImageGeofenceSupplier implements eb.a_2 {
	public final int kind;

	public ImageGeofenceSupplier(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: ;
				return InAppMessageImageView.b();
			case 1: ;
				return BrazeGeofenceManager.m();
			default: ;
				return BrazePushReceiver.Companion.c();
		}
	}
}
