/*
 * Renders LessonEndstateKt.EndstatePage from eleven captured inputs on each invoke with a
 * Composer. The constructor takes content as its ninth argument, while the field list declares it
 * first. The call to EndstatePage follows constructor order, not field order.
 */
package app.endstate2;

import app.braze.bridge2.WebViewNuxSupplier;
import app.install.ChangedFlags;
import app.lesson.state.Exercise;
import app.lesson.state.ExerciseSignificance;
import app.theme.PaletteColor;
import Cb.RatingSubmitHandler;
import androidx.compose.runtime.Composer;
import endstate2.XpReward;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import onboarding.TrackShownTimeLambda;

public final class ScreenHostComposable implements Function2 {
    public final Function2 content;
    public final Exercise.ContentType state;
    public final XpReward options;
    public final ExerciseSignificance list;
    /**
     * The three flags reach EndstatePage as its fourth, fifth and sixth arguments, in D, E, F
     * order. Because all three are boolean, swapping them still compiles.
     */
    public final boolean flagD;
    public final boolean flagE;
    public final boolean flagF;
    public final PaletteColor layout;
    public final WebViewNuxSupplier extra;
    public final TrackShownTimeLambda body;
    public final RatingSubmitHandler closer;

    public ScreenHostComposable(Exercise.ContentType state, XpReward options, ExerciseSignificance list, boolean flagD, boolean flagE, boolean flagF, PaletteColor layout, WebViewNuxSupplier extra, Function2 content, TrackShownTimeLambda body, RatingSubmitHandler closer, int i) {
        this.state = state;
        this.options = options;
        this.list = list;
        this.flagD = flagD;
        this.flagE = flagE;
        this.flagF = flagF;
        this.layout = layout;
        this.extra = extra;
        this.content = content;
        this.body = body;
        this.closer = closer;
    }

    @Override // eb.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is checked only for its type; the changed flags are always built
        // from 1.
        LessonEndstateKt.EndstatePage(this.state, this.options, this.list, this.flagD, this.flagE, this.flagF, this.layout, this.extra, this.content, this.body, this.closer, composer, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
