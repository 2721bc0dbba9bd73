/*
 * Adapts four parameterless calls to the eb.a_2 callback type; invoke switches on the
 * constructor's kind, returns the chosen call's result, and sends any kind outside 0 to 2 to
 * IntentUtils.a().
 */
package app.braze.bridge2;

import com.braze.push.BrazePushReceiver;
import com.braze.support.IntentUtils;
import com.braze.ui.inappmessage.views.InAppMessageImageView;

/** Zero-argument callback; {@link #kind} picks which call it makes. */
public final class ImageViewSupplier implements eb.a_2 {
	public final int kind;

	public ImageViewSupplier(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: ;
				return InAppMessageImageView.a();
			case 1: ;
				return BrazePushReceiver.Companion.k();
			case 2: ;
				return com.braze.requests.d_2.d();
			default: ;
				return IntentUtils.a();
		}
	}
}
