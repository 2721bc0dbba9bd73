/*
 * Holds a mutable list of ListItem entries that callers read and change in place through getItems.
 */
package com.syvinor.shake.internal;

import java.util.ArrayList;

public final class ChatState {

    private final ArrayList<ListItem> items = new ArrayList<>();

    public final ArrayList<ListItem> getItems() {
        return this.items;
    }
}
