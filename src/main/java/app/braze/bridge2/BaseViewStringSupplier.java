package app.braze.bridge2;

import com.braze.requests.b_2;
import com.braze.ui.inappmessage.views.InAppMessageBaseView;

/** Zero-argument callback over a string; {@link #kind} picks which call it makes. */
public final class BaseViewStringSupplier implements eb.a_2 {
	/**
	 * Only 0 selects the view call; every other value takes the default branch.
	 */
	public final int kind;
	public final String arg;

	public BaseViewStringSupplier(String arg, int kind) {
		this.kind = kind;
		this.arg = arg;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: ;
				// Invoked through a null Companion reference, so a() must be static; arg is passed
				// unchanged, null included.
				return ((InAppMessageBaseView.Companion) null).a(this.arg);
			default: ;
				return b_2.a(this.arg);
		}
	}
}
