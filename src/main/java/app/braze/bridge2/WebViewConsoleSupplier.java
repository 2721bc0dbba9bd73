/*
 * Defers one of two single-argument calls behind the zero-argument eb.a_2 callback, keeping the
 * argument captured at construction and casting it to the type the chosen call takes.
 */
package app.braze.bridge2;

import android.webkit.ConsoleMessage;

import com.braze.support.DateTimeUtils;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView$messageWebView$7;

/** Zero-argument callback over a captured value; {@link #kind} picks which call it makes. */
public final class WebViewConsoleSupplier implements eb.a_2 {
	public final int kind;
	public final Object arg;

	/**
	 * Nothing is checked here: kind 0 needs a ConsoleMessage and any other kind a String, and a
	 * wrong type surfaces as ClassCastException only inside invoke.
	 */
	public WebViewConsoleSupplier(Object arg, int kind) {
		this.kind = kind;
		this.arg = arg;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: ;
				return InAppMessageHtmlBaseView$messageWebView$7.f((ConsoleMessage)this.arg);
			default: ;
				return DateTimeUtils.b((String)this.arg);
		}
	}
}
