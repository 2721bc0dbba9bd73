package app.ui.components;

import app.install.ChangedFlags;

import functions.Function2;

import kotlin.Unit;

import runtime.Composer;

/**
 * Only the height is kept; the width argument is ignored because VerticalSpacer takes a single
 * size.
 */
public final class SpacerLambda implements Function2 {
    public final float size;

    public SpacerLambda(int width, float height) {
        this.size = height;
    }

    @Override
    public final Object invoke(Object composer, Object intChangedFlags) {
        Composer composerToUse = (Composer) composer;
        int c = ChangedFlags.updateChangedFlags(1);
        VerticalSpacer.VerticalSpacer(size, composerToUse, c);
        return Unit.INSTANCE;
    }
}
