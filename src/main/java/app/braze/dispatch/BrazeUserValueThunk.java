/*
 * Captures a String and an int at construction. On invoke() it passes them to BrazeUser.G in the
 * opposite order, the int first.
 */
package app.braze.dispatch;

import com.braze.BrazeUser;

import functions.ClickAction;

/** Deferred call to {@code BrazeUser.G(int, String)}. */
public final class BrazeUserValueThunk implements ClickAction {
    public final String text;
    public final int count;

    public BrazeUserValueThunk(String text, int count) {
        this.text = text;
        this.count = count;
    }

    @Override
    public Object invoke() {
        String pageId = text;
        return BrazeUser.G(count, pageId);
    }
}
