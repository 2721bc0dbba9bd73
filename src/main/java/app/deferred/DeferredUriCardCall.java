/*
 * Defers one of three calls on a stored argument, cast by index at invoke time: 0 a Uri for
 * BrazeWebViewClient.b, 1 a Card for BaseCardView.f, any other index a PushOptInIamProvider.
 */
package app.deferred;

import android.net.Uri;

import androidx.core.app.NotificationManagerCompat;

import app.message.provider.PushOptInIamProvider;

import com.braze.models.cards.Card;
import com.braze.ui.BrazeWebViewClient;
import com.braze.ui.widget.BaseCardView;

import functions.ClickAction;

public final class DeferredUriCardCall implements ClickAction {
    public final Object arg;
    public final int index;

    public DeferredUriCardCall(Object obj, int i) {
        this.index = i;
        this.arg = obj;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return BrazeWebViewClient.b((Uri) this.arg);
            case 1:
                return BaseCardView.f((Card) this.arg);
            default:
                // The provider's context is read at invoke time, not at construction, so the call
                // uses whatever context the provider holds then.
                return NotificationManagerCompat.from(((PushOptInIamProvider) this.arg).context);
        }
    }
}
