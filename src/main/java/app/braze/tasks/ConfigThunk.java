/*
 * Binds a flag and a key/value string pair, and on invoke() forwards all three to y_2.a with the
 * flag first, returning whatever that call returns.
 */
package app.braze.tasks;

import actions.ClickAction;

public final class ConfigThunk implements ClickAction {
    public final boolean flag;
    public final String key;
    public final String value;

    public ConfigThunk(String key, String value, boolean flag) {
        this.flag = flag;
        this.key = key;
        this.value = value;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        String key = this.key;
        String value = this.value;
        return com.braze.managers.y_2.a(this.flag, key, value);
    }
}
