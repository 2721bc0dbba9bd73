/*
 * Defers one of two calls until invoke(). Kind 0 passes the payload, cast to Banner, to h_2.c, and
 * any other kind passes it, cast to JSONObject, to response m_2.k.
 */
package app.braze.tasks;

import com.braze.models.Banner;

import org.json.JSONObject;

import actions.ClickAction;

public final class BannerJsonThunk implements ClickAction {
    /**
     * Only 0 is matched, so every other value, negatives included, takes the JSONObject branch.
     */
    public final int kind;
    public final Object payload;

    public BannerJsonThunk(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.managers.h_2.c((Banner) this.payload);
            default:
                return com.braze.models.response.m_2.k((JSONObject) this.payload);
        }
    }
}
