/*
 * Shows an image for the given string when it is present, and a loading spinner with the same
 * modifier when it is null.
 */
package app.iam.ui;

import androidx.compose.ui.Modifier;

import app.ui.components.ImageComponents;

import functions.Callback2;

import kotlin.Unit;

import loading.LoadingSpinnerKt;

import runtime.UiComposer;

public final class TitleOrPlaceholder implements Callback2 {
    public final String title;
    public final Modifier modifier;

    public TitleOrPlaceholder(String title, Modifier modifier) {
        this.title = title;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer)composerArg;
        int changed = (Integer)changedArg;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            String title = this.title;
            Modifier modifier = this.modifier;
            // Each branch runs inside its own replaceable group with a distinct key. This lets the
            // composer tell the two branches apart when title switches between null and non-null.
            if (title != null) {
                composer.startReplaceableGroup(1773948456);
                ImageComponents.imageWithPlaceholder(title, modifier, null, composer, 0, 1020);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(1774109346);
                // A null title shows the spinner, laid out with the same modifier the image would
                // have used.
                LoadingSpinnerKt.LoadingSpinner(modifier, composer, 0);
                composer.endReplaceableGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
