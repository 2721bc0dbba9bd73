/*
 * Adapts five parameterless calls to the eb.a_2 callback type, chosen by the kind passed to the
 * constructor, and returns the chosen call's result from invoke.
 */
package app.braze.bridge2;

import app.state.Streak;

import stores.Theme;

import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView;

/** Zero-argument callback; {@link #kind} picks which call it makes. */
public final class HtmlThemeSupplier implements eb.a_2 {
	public final int kind;

	public HtmlThemeSupplier(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: ;
				return InAppMessageHtmlBaseView.g();
			case 1: ;
				return ((BrazeActivityLifecycleCallbackListener.Companion) null).a();
			// Passes a qualified class name, joined from two literals, together with every Theme
			// constant to Be.k_2.d.
			case 2: ;
				return Be.k_2.d("org.jalmeza.android.data" +
						".stores.Theme", Theme.values());
			case 3: ;
				Streak.Companion companion = Streak.Companion;
				return new Eb.e_2<>((Streak.Serializers.Default.INSTANCE));
			default: ;
				return com.braze.models.outgoing.d_2.b();
		}
	}
}
