/*
 * Returns the theme's default text style wrapped in StyleSource.Fixed, calling composer.K before
 * building it and composer.B after; the changed argument is ignored.
 */
package app.nux;

import e0.i_2;

import eb.p_2;

import theme.ThemeDefaults;

public final class DefaultTextStyleFactory implements p_2 {
    @Override
    public final Object invoke(Object composerObject, Object changed) {
        i_2 composer = (i_2) composerObject;
        composer.K(557557306);
        StyleSource.Fixed source = new StyleSource.Fixed(ThemeDefaults.Entries.TextStyleEntry.value);
        composer.B();
        return source;
    }
}
