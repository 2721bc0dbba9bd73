/*
 * Two-argument lambda with two roles fixed by the constructor used. The screen-and-counter
 * constructor sets kind 0, which handles the leagues explainer page. The destination-and-scope
 * constructor sets kind 1, which renders a level-details bottom sheet's content.
 */
package app.endstate;

import app.braze.ContentScope;
import app.navigation.destinations.LevelDetailsBottomSheetDestination;

import app.install.ChangedFlags;
import app.compose.Composer;
import app.compose.ProgressCounter;
import endstate2.EndstateScreen;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SlotUpdateAction
implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public SlotUpdateAction(EndstateScreen endstateScreen, ProgressCounter progressCounter) {
        this.kind = 0;
        this.first = endstateScreen;
        this.second = progressCounter;
    }

    public SlotUpdateAction(LevelDetailsBottomSheetDestination object, ContentScope object2, int n10) {
        this.kind = 1;
        this.first = object;
        this.second = object2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                EndstateScreen endstateScreen = (EndstateScreen)this.first;
                ProgressCounter progressCounter = (ProgressCounter)this.second;
                // In this role the arguments are a page Integer and a Boolean. The page always
                // reaches the leagues callback, but the counter moves only when the flag is true.
                Integer page = (Integer)object;
                page.intValue();
                boolean bl2 = (Boolean)object2;
                ((EndstateScreen.Leagues)endstateScreen).onContinueWhatAreLeaguesPage.invoke(page);
                // Example: a count of 2 with the flag false stays 2, while with the flag true it
                // becomes 3.
                if (bl2) {
                    progressCounter.setCount(progressCounter.getCount() + 1);
                }
                return Unit.INSTANCE;
            }
            default: {
                LevelDetailsBottomSheetDestination destination = (LevelDetailsBottomSheetDestination)this.first;
                ContentScope contentScope = (ContentScope)this.second;
                // In this role the arguments are the composer and changed flags. The flags are
                // replaced by updateChangedFlags(1) before rendering.
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                destination.Content(contentScope, composer, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
