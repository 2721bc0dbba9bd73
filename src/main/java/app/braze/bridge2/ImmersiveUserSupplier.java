/*
 * Adapts four parameterless calls to the eb.a_2 callback type; invoke switches on the
 * constructor's kind and returns the chosen call's result, with any kind outside 0 to 2 going to
 * com.braze.requests.g_2.l().
 */
package app.braze.bridge2;

import com.braze.BrazeUser;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView;

/** Zero-argument callback; {@link #kind} picks which call it makes. */
public final class ImmersiveUserSupplier implements eb.a_2 {
	public final int kind;

	public ImmersiveUserSupplier(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: ;
				return InAppMessageImmersiveBaseView.e();
			case 1: ;
				return BrazeUser.o();
			case 2: ;
				return BrazeGeofenceManager.j();
			default: ;
				return com.braze.requests.g_2.l();
		}
	}
}
