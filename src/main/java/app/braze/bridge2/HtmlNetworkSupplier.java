/*
 * Adapts four parameterless calls to the eb.a_2 callback type, mixing library lookups with
 * serializer objects; the constructor's kind picks which one invoke returns.
 */
package app.braze.bridge2;

import app.state.Streak;

import com.braze.push.BrazePushReceiver;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView;

/** Zero-argument callback; {@link #kind} picks which call it makes. */
public final class HtmlNetworkSupplier implements eb.a_2 {
	public final int kind;

	public HtmlNetworkSupplier(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: ;
				return InAppMessageHtmlBaseView.e();
			case 1: ;
				// Kind 1 builds a new Eb.e_2 around the NetworkItem serializer instance on every
				// call.
				return new Eb.e_2<>((org.jalmeza.android.network.NetworkItem.Serializer.INSTANCE));
			case 2: ;
				Streak.Companion companion = Streak.Companion;
				return Streak.StreakSerializer.Companion.serializer();
			default: ;
				return BrazePushReceiver.Companion.o();
		}
	}
}
