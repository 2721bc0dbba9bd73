package com.syvinor.shake.internal;

import java.util.ArrayList;

/**
 * getItems returns the live list, not a copy.
 */
public final class ChatState {

    private final ArrayList items = new ArrayList();

    public final ArrayList getItems() {
        return this.items;
    }
}
