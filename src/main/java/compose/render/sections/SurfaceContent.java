/*
 * Stores the arguments of one SectionsKt.StyledText call and replays it for a given Composer,
 * returning Unit.
 */
package compose.render.sections;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import text.TextStyle;

public final class SurfaceContent implements Function2 {
    public final TextValue content;
    public final boolean clipped;
    public final long elevation;
    public final TextStyle shape;
    public final int width;
    public final int height;

    public SurfaceContent(TextValue content, boolean clip, long elevation, TextStyle shape,
                           int modifier, int flags) {
        this.content = content;
        this.clipped = clip;
        this.elevation = elevation;
        this.shape = shape;
        // The constructor's modifier parameter is stored in width and its flags parameter in
        // height. invoke uses width as the changed mask and height as the last argument to
        // StyledText.
        this.width = modifier;
        this.height = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flagsParam) {
        Composer currentComposer = (Composer) composer;
        // Bit 0 is added first, so a width of 4 becomes 5 before updateChangedFlags.
        int adjustedFlags = RecomposeScopeImplKt.updateChangedFlags(width | 1);
        SectionsKt.StyledText(content, clipped, elevation, shape, currentComposer, adjustedFlags, height);
        return Unit.INSTANCE;
    }
}
