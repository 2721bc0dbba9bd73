/*
 * Restart lambda that calls VideoViewComposable.VideoPlayer with the captured video number,
 * modifier and action callback on the composer it receives, then the adjusted change mask and the
 * defaults mask.
 */
package app.paywall2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class VideoPlayerLambda implements Function2 {
    /**
     * An int passed as VideoPlayer's first argument; no range is checked here.
     */
    public final int video;
    public final androidx.compose.ui.d_2 modifier;
    public final Function1 onAction;
    public final int changed;
    public final int defaults;

    public VideoPlayerLambda(int video, androidx.compose.ui.d_2 modifier, Function1 onAction, int changed, int defaults) {
        this.video = video;
        this.modifier = modifier;
        this.onAction = onAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // changed | 1 sets only the low bit, so 6 becomes 7, and defaults goes last unchanged.
        VideoViewComposable.VideoPlayer(this.video, this.modifier, this.onAction, (Composer) composer, ChangedFlags.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
