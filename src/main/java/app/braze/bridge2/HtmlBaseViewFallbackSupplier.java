/*
 * Adapts five parameterless calls to the eb.a_2 callback type; invoke switches on the kind set in
 * the constructor and returns that call's result.
 */
package app.braze.bridge2;

import Eb.U0_2;
import Eb.Z_2;

import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView;

/** Zero-argument callback; {@link #kind} picks which call it makes. */
public final class HtmlBaseViewFallbackSupplier implements eb.a_2 {
	public final int kind;

	public HtmlBaseViewFallbackSupplier(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: ;
				return InAppMessageHtmlBaseView.f();
			case 1: ;
				return BrazeActivityLifecycleCallbackListener.i();
			// Kind 2 builds a fresh Z_2 on every invoke, passing U0_2.a as both constructor
			// arguments.
			case 2: ;
				return new Z_2<>(U0_2.a,
						U0_2.a);
			case 3: ;
				return BrazeGeofenceManager.q();
			default: ;
				return com.braze.models.outgoing.d_2.a();
		}
	}
}
