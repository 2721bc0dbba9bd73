/*
 * Routes one captured payload to one of four calls, casting it to the type each call expects. Kind
 * 0 sends a Banner to h_2.b, kind 1 a response m_2 to m_2.a, kind 2 a response g_2 to framework
 * f_2.b, and any other kind a models i_2 to storage f0_2.c.
 */
package app.braze.tasks;

import com.braze.models.Banner;

import actions.ClickAction;

public final class ResponseRouterThunk implements ClickAction {
    public final int kind;
    public final Object payload;

    public ResponseRouterThunk(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.managers.h_2.b((Banner) this.payload);
            case 1:
                return com.braze.models.response.m_2.a((com.braze.models.response.m_2) this.payload);
            case 2:
                return com.braze.requests.framework.f_2.b((com.braze.models.response.g_2) this.payload);
            default:
                return com.braze.storage.f0_2.c((com.braze.models.i_2) this.payload);
        }
    }
}
