/*
 * Function0 over one target: a String passed to Braze.n0 for selector 0 or to p_2.h for 1, and
 * otherwise a Context used to open a fixed help page.
 */
package app.braze.dispatch;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.functions.Function0;

import app.ui.extensions.ContextExtensionsKt;

import com.braze.Braze;
import com.braze.storage.p_2;

import kotlin.Unit;

public final class StorageUrlCall implements Function0 {
    public final int selector;

    public final Object target;

    public StorageUrlCall(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                return Braze.n0((String) target);
            case 1:
                return p_2.h((String) target);
            default:
                Context c = (Context) target;
                // Opens the page as a side effect through openInBrowser and returns Unit, so each
                // invoke opens the page again.
                ContextExtensionsKt.openInBrowser(c, Uri.parse("http://help.example/account-and-profile/how-do-i-reactivate-my-account"));
                return Unit.INSTANCE;
        }
    }
}
