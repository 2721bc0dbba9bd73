/*
 * Adapts three parameterless calls to the eb.a_2 callback type; the constructor's kind picks one,
 * kind 1 builds a new b0_2 around U0_2.a on each call, and any kind other than 0 or 1 returns
 * BrazeLogger.d().
 */
package app.braze.bridge2;

import Eb.U0_2;
import Eb.b0_2;

import com.braze.support.BrazeLogger;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView$messageWebView$7;

/** Zero-argument callback; {@link #kind} picks which call it makes. */
public final class WebViewLoggerSupplier implements eb.a_2 {
	public final int kind;

	public WebViewLoggerSupplier(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: ;
				return InAppMessageHtmlBaseView$messageWebView$7.b();
			case 1: ;
				return new b0_2<>((U0_2.a));
			default: ;
				return BrazeLogger.d();
		}
	}
}
