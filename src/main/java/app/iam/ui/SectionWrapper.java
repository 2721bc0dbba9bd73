/*
 * Puts one of two composable calls behind the two-argument callback. Kind 0 hosts the
 * navigator-based message screen from a navigator and view model. Every other kind draws a league
 * row from a user league and a modifier. The constructor takes first, flags, kind, second, which
 * differs from the field order.
 */
package app.iam.ui;

import androidx.compose.ui.Modifier;

import app.install.ChangedFlags;

import app.cohort.ui.LeagueSection;
import app.league.UserLeague;
import app.navigation.AppNavigator;

import functions.Callback2;

import kotlin.Unit;

import runtime.UiComposer;

public final class SectionWrapper implements Callback2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public SectionWrapper(Object first, int flags, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // first and second must match the casts in the branch chosen here, or a ClassCastException
        // is thrown.
        switch (this.kind) {
            case 0: {
                AppNavigator navigator = (AppNavigator)this.first;
                IamViewModel iamViewModel = (IamViewModel)this.second;
                UiComposer composer = (UiComposer)composerArg;
                IamComposablesKt.IamNavigatorHost(navigator, iamViewModel, composer, ChangedFlags.changedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                UserLeague league = (UserLeague)this.first;
                Modifier modifier = (Modifier)this.second;
                UiComposer composer = (UiComposer)composerArg;
                LeagueSection.LeagueRow(league, modifier, composer, ChangedFlags.changedFlags(49));
                return Unit.INSTANCE;
            }
        }
    }
}
