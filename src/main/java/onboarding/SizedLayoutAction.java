/*
 * Composable lambda that draws NUX body text from the stored label, modifier, width, height,
 * color, background and flag values.
 */
package onboarding;

import androidx.compose.ui.d_2;

import app.install.ChangedFlags;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class SizedLayoutAction implements Function2 {
    public final float height;
    public final long color;
    public final long background;
    public final int flags;
    public final int extra;
    public final String label;
    public final float width;
    public final d_2 modifier;

    /**
     * width comes before height both here and in the call below, so swapping the two floats at a
     * call site swaps them all the way through.
     */
    public SizedLayoutAction(String string, d_2 modifier, float width, float height, long color, long background, int i, int i2) {
        super();
        label = string;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.color = color;
        this.background = background;
        this.flags = i;
        this.extra = i2;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        int i = this.flags;
        // The low bit of flags is set before the update, so flags 4 gives update(5), and extra is
        // passed unchanged as the last argument.
        int updated = ChangedFlags.update(i | 1);
        WelcomePageKt.NuxBodyText(this.label,
                this.modifier,
                this.width,
                this.height, this.color,
                this.background,
                composer,
                updated,
                this.extra);
        return Unit.INSTANCE;
    }
}
