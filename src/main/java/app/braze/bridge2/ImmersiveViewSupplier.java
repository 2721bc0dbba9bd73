/*
 * Adapts four parameterless calls to the eb.a_2 callback type by switching on the kind fixed at
 * construction; invoke returns the chosen result, and kinds outside 0 to 2 fall to JsonUtils.f().
 */
package app.braze.bridge2;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.support.JsonUtils;
import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView;

/** Zero-argument callback; {@link #kind} picks which call it makes. */
public final class ImmersiveViewSupplier implements eb.a_2 {
	public final int kind;

	public ImmersiveViewSupplier(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: ;
				return InAppMessageImmersiveBaseView.d();
			case 1: ;
				return BrazeGeofenceManager.x();
			case 2: ;
				return com.braze.requests.e_2.l();
			default: ;
				return JsonUtils.f();
		}
	}
}
