/*
 * Adapts two composable calls to the two-argument callback shape so each can be passed around as
 * content. Kind 0 draws an image-or-title from a URL string and a Rive asset. Any other kind draws
 * a course summary with its event callback. Both branches use the same stored modifier and take
 * the composer from the first invoke argument.
 */
package app.iam.ui;

import androidx.compose.ui.Modifier;

import app.install.ChangedFlags;

import app.course2.CourseScreens;

import app.prompt.Prompt;

import courses.icp.state.CourseSummary;

import functions.Callback1;
import functions.Callback2;

import kotlin.Unit;

import runtime.UiComposer;

public final class ContentWrapper implements Callback2 {
    /**
     * Any value other than 0 selects the course summary branch, so data and extra must hold the
     * types that branch casts to.
     */
    public final int kind;
    public final Object data;
    public final Object extra;
    public final Modifier modifier;

    public ContentWrapper(Object data, Object extra, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.data = data;
        this.extra = extra;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // kind selects which composable this lambda renders
        switch (this.kind) {
            case 0: {
                String imageUrl = (String)this.data;
                Prompt.Remote.RiveAsset riveAsset = (Prompt.Remote.RiveAsset)this.extra;
                UiComposer composer = (UiComposer)composerArg;
                int flags = ChangedFlags.changedFlags(385);
                IamComposablesKt.IamImageOrTitle(imageUrl, riveAsset, this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
            // Reached for every kind except 0. If kind does not match the objects in data and
            // extra, the casts below throw a ClassCastException.
            default: {
                CourseSummary summary = (CourseSummary)this.data;
                Callback1 onEvent = (Callback1)this.extra;
                UiComposer composer = (UiComposer)composerArg;
                int flags = ChangedFlags.changedFlags(1);
                CourseScreens.SummaryContent(summary, onEvent, this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
