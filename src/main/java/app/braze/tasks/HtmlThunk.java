/*
 * Kind 0 returns managers k_2.a(), and any other kind except 1 returns HtmlUtils.a(). Kind 1 marks
 * the interaction state with Boolean.FALSE and returns whatever markInteracted gives back.
 */
package app.braze.tasks;

import app.install.InteractionStateKt;

import com.braze.push.support.HtmlUtils;

import actions.ClickAction;

public final class HtmlThunk implements ClickAction {
    public final int kind;

    public HtmlThunk(int i) {
        this.kind = i;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.managers.k_2.a();
            case 1:
                return InteractionStateKt.markInteracted(Boolean.FALSE);
            default:
                return HtmlUtils.a();
        }
    }
}
