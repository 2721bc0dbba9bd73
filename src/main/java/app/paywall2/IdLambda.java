/*
 * Stores a code and a content id and re-runs ReviewScreens.IdContent with them.
 */
package app.paywall2;

import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class IdLambda implements Function2 {
    public final int $code;

    public final long $contentId;

    public final int $$default;

    /**
     * Parameters arrive as code, changed, defaults, contentId, but IdContent takes the code and
     * then contentId. changed is dropped, and invoke passes flags 1.
     */
    public IdLambda(int code, int changed, int defaults, long contentId) {
        this.$code = code;
        this.$contentId = contentId;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ReviewScreens.IdContent(this.$code, this.$contentId, composer, ChangedFlags.updateChangedFlags(1), this.$$default);
        return Unit.INSTANCE;
    }
}
