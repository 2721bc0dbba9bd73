/*
 * Defers one of four single-argument calls behind the zero-argument eb.a_2 callback; the
 * constructor captures the argument and kind, and invoke casts the argument to the type the chosen
 * call takes.
 */
package app.braze.bridge2;

import android.content.Intent;
import android.webkit.WebView;

import com.braze.BrazeUser;
import com.braze.push.BrazePushReceiver;
import com.braze.requests.util.b_2;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView$messageWebView$7;

/** Zero-argument callback over a captured value; {@link #kind} picks which call it makes. */
public final class WebViewIntentSupplier implements eb.a_2 {
	public final int kind;
	/**
	 * Its required runtime type depends on kind: WebView.HitTestResult for 0, String for 1, Intent
	 * for 2, and com.braze.requests.util.b_2 otherwise; a mismatch throws ClassCastException on
	 * invoke.
	 */
	public final Object arg;

	public WebViewIntentSupplier(Object arg, int kind) {
		this.kind = kind;
		this.arg = arg;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: ;
				return InAppMessageHtmlBaseView$messageWebView$7.c((WebView.HitTestResult)this.arg);
			case 1: ;
				return BrazeUser.P((String)this.arg);
			case 2: ;
				return BrazePushReceiver.Companion.s((Intent)this.arg);
			default: ;
				return b_2.a((b_2)this.arg);
		}
	}
}
