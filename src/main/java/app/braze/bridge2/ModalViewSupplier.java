/*
 * Adapts six parameterless calls to the eb.a_2 callback type; invoke switches on the kind fixed at
 * construction and returns the selected call's result.
 */
package app.braze.bridge2;

import com.braze.BrazeUser;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.push.NotificationTrampolineActivity;
import com.braze.support.PermissionUtils;
import com.braze.ui.inappmessage.views.InAppMessageModalView;

/** Zero-argument callback; {@link #kind} picks which call it makes. */
public final class ModalViewSupplier implements eb.a_2 {
	public final int kind;

	public ModalViewSupplier(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: ;
				return InAppMessageModalView.g();
			case 1: ;
				return BrazeUser.I();
			case 2: ;
				return BrazeGeofenceManager.l();
			case 3: ;
				return NotificationTrampolineActivity.g();
			case 4: ;
				return com.braze.requests.i_2.m();
			// Any kind outside 0 to 4, negatives included, ends at PermissionUtils.j().
			default: ;
				return PermissionUtils.j();
		}
	}
}
