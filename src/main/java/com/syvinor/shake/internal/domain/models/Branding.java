/*
 * Holds a brand color and slogan as serializable strings. Every constructor ends in the
 * two-argument one, which rejects null. The setters reject null too, so the fields never hold
 * null.
 */
package com.syvinor.shake.internal.domain.models;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Branding implements Serializable {

    private String color;
    private String slogan;

    public Branding() {
        // Mask 3 sets both bits, so color and slogan both start as empty strings.
        this(null, null, 3, null);
    }

    public final String getColor() {
        return this.color;
    }

    public final String getSlogan() {
        return this.slogan;
    }

    public final void setColor(String color) {
        Intrinsics.checkNotNullParameter(color, "<set-?>");
        this.color = color;
    }

    public final void setSlogan(String slogan) {
        Intrinsics.checkNotNullParameter(slogan, "<set-?>");
        this.slogan = slogan;
    }

    /**
     * Both arguments are null-checked before any field is assigned.
     */
    public Branding(String color, String slogan) {
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(slogan, "slogan");
        this.color = color;
        this.slogan = slogan;
    }

    // Each set bit in the mask replaces the matching argument with an empty string
    public Branding(String color, String slogan, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: mask 2 keeps the given color and swaps the slogan for "", so only color is then
        // null-checked.
        this((defaultsMask & 1) != 0 ? "" : color, (defaultsMask & 2) != 0 ? "" : slogan);
    }

}
