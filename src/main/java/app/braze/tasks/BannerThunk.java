/*
 * Holds only a selector and captures no arguments: invoke() returns b0_2.h() for kind 0 and
 * Banner.b() for any other kind.
 */
package app.braze.tasks;

import com.braze.managers.b0_2;
import com.braze.models.Banner;

import actions.ClickAction;

public final class BannerThunk implements ClickAction {
    public final int kind;

    public BannerThunk(int i) {
        this.kind = i;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return b0_2.h();
            default:
                return Banner.b();
        }
    }
}
