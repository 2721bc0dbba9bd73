/*
 * Holds the arguments of one CourseDirectoryScreen.SelectableChip call so the chip can be drawn
 * later through Function2.invoke with a Composer and an Integer. Every invoke replays the same
 * stored values, so they are fixed at construction and are passed on in the order SelectableChip
 * takes them.
 */
package app.course.ui;

import app.install.ChangedFlags;

import androidx.compose.ui.Modifier;

import app.theme.ColorScale;

import androidx.compose.runtime.Composer;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import graphics.Shape;

public final class ConfiguredRenderer implements Function2 {
    public final boolean enabled;
    public final String label;
    public final ColorScale config;
    public final ClickAction onClick;
    public final Modifier modifier;
    public final Shape colors;
    public final int flags;

    public ConfiguredRenderer(boolean enabled, String label, ColorScale colorPalette2, ClickAction clickAction, Modifier modifier, Shape shape, int flags) {
        this.enabled = enabled;
        this.label = label;
        this.config = colorPalette2;
        this.onClick = clickAction;
        this.modifier = modifier;
        // The Shape argument is kept in the field named colors, and the ColorScale in config; both
        // are handed to SelectableChip unchanged.
        this.colors = shape;
        this.flags = flags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The stored flags get their lowest bit set before ChangedFlags.updateChangedFlags, e.g. 6
        // becomes 7. The cast of the second argument just above throws if it is null or not an
        // Integer.
        int changedFlags = ChangedFlags.updateChangedFlags(this.flags | 1);
        CourseDirectoryScreen.SelectableChip(this.enabled, this.label, this.config, this.onClick, this.modifier, this.colors, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
