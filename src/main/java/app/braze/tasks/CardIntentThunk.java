/*
 * Captures one untyped payload and a selector, and invoke() casts the payload to the type the
 * chosen call needs: an e_2 for kind 0, a Card for kind 1 and an Intent for any other kind.
 */
package app.braze.tasks;

import android.content.Intent;

import com.braze.models.cards.Card;
import com.braze.push.BrazeNotificationUtils;

import actions.ClickAction;

public final class CardIntentThunk implements ClickAction {
    public final int kind;
    /**
     * The cast happens only in invoke(), so a payload of the wrong type fails there with
     * ClassCastException rather than at construction.
     */
    public final Object payload;

    public CardIntentThunk(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.managers.y_2.b((com.braze.models.dust.e_2) this.payload);
            case 1:
                return Card.f((Card) this.payload);
            default:
                return BrazeNotificationUtils.H((Intent) this.payload);
        }
    }
}
